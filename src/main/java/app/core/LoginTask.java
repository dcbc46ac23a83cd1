/*
 * Sends one of two account requests, chosen by kind, and reports the outcome. Kind 2 posts email,
 * password and a confirmation to the create endpoint and returns the reply JSON. Any other kind
 * authenticates with the current password, sets an encoded new one and, on success, saves the
 * returned user id. The fields must be filled before execute or build runs.
 */
package app.core;

import android.content.SharedPreferences;

import java.io.IOException;

import app.api.HttpHelper;
import app.api.ApiRequest2;
import app.billing.UserPrefs;
import app.lock.IntentFilterFactory;
import app.security.PasswordHasher;
import app.support.BuildIdInfo;

import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.communications.IxrerexException;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginTask implements ApiRequest2
{
	public String email;
	public String password;
	public String newPassword;
	public final int kind;

	/**
	 * Leaves email, password and newPassword null, so build throws until all three are assigned.
	 */
	public LoginTask(int kind) { this.kind = kind; }
	public LoginTask(final String email, final String password, final String newPassword, int kind)
	{
		this.kind = kind;
		this.email = email;
		this.password = password;
		this.newPassword = newPassword;
	}
	
	public final BuildIdInfo build()
	{
		// Collects a label for each null field so one exception reports every gap; with only email
		// null the message reads "Missing required properties: arch".
		String missing = "";

		if (this.email == null)
		{
			missing += " arch";
		}
		if (this.password == null)
		{
			missing += " libraryName";
		}
		if (this.newPassword == null)
		{
			missing = IntentFilterFactory.concat(missing, " buildId");
		}
		if (!missing.isEmpty())
			{
				throw new IllegalStateException("Missing required properties:" + missing);
			}
		return new BuildIdInfo(this.email, this.password, this.newPassword);
	}
	
	@Override
	public final Object execute() throws IOException, IxrerexException, JSONException
	{
		switch (this.kind)
		{
			default:
				final String login = this.email;
				final String currentPassword = this.password;
				final String newPassword = this.newPassword;
				final JSONObject authRequest = new JSONObject();
				authRequest.put("email", login);
				authRequest.put("password", currentPassword);

				JSONObject passwordObj = new JSONObject();
				// Only the new password goes through PasswordHasher.encode; the current one is
				// sent as given.
				passwordObj.put("password", PasswordHasher.encode(newPassword));
				authRequest.put("user", passwordObj);

				final JSONObject response = HttpHelper.postJsonWithUserId("resume_informations/auth_and_change_password", authRequest, null);

				String responseType = "login";
				// optBoolean yields false when ok is absent, so nothing is stored and "login" is
				// returned. On success, user_uid is read before either preference write, so a
				// reply without user or user_uid throws JSONException and writes nothing.
				if (response.optBoolean("ok"))
				{
					final UserPrefs prefs = IxrerexApp.instance.appModule;
					final String uid = response.getJSONObject("user").getString("user_uid");
					androidx.media3.common.f_2.n((SharedPreferences) prefs.source, "user_uid", uid);
					androidx.media3.common.f_2.n((SharedPreferences) IxrerexApp.instance.appModule.source, "password", newPassword);
					responseType = "login_success";
				}
				return responseType;

			case 2:
				final JSONObject changeRequest = new JSONObject();
				changeRequest.put("email", this.email);
				changeRequest.put("password", this.password);
				changeRequest.put("password_confirmation", this.newPassword);
				
				final JSONObject response2 = HttpHelper.postJson(changeRequest, "resume_informations/create");
				
				// Unless the reply carries ok true, the call throws instead of returning the JSON.
				if (!response2.optBoolean("ok"))
				{
					throw new IxrerexException("@todo");
				}
				return response2;
		}
	}
}
