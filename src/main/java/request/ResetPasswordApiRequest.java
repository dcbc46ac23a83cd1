package request;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.api.HttpHelper;

import jp.veltador.dallaren.communications.IxrerexException;

/** Asks the server to send a password reset mail to the given address; kind 0 is the only kind. */
public final class ResetPasswordApiRequest implements ApiRequest2 {
    public final String email;
    public final int kind;

    public ResetPasswordApiRequest(String email, int kind) {
        this.email = email;
        this.kind = kind;
    }

    @Override
    public Object execute() throws IOException, IxrerexException, JSONException {
        JSONObject request = new JSONObject().put("email", email);
        JSONObject response = HttpHelper.postJson(request, "resume_informations/reset_password");
        if (!response.optBoolean("ok")) {
            throw new IxrerexException("@todo");
        }
        return response;
    }
}
