/*
 * Handles taps on the registration form: kind 0 toggles the tapped CheckedTextView, and any other
 * kind submits the issue. Submitting saves the typed user name when the name field is shown, hides
 * the keyboard and prepares a progress dialog. It then posts the body, the stored user name and
 * type 1 to /register_issue.json. Device details are added when the checkbox is checked, and
 * custom info when it isn't empty. The reply goes to a RegistrationCallback of kind 2 that holds
 * the new Issue.
 */
package app.help;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.media3.common.f_2;

import app.net.ApiRequest;
import app.net.IntModel;
import app.net.stream.AbstractStream;

import app.push.RegistrationCallback;

import http.HttpClient2;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.s;

import data.Issue;

import device.DeviceInfo2;

import app.request.RequestParams;

import jp.veltador.dallaren.fragment.ResultCallbackTask;
import jp.renrevex.apphelp.view.AHRegisterIssueActivity;

import storage.AppHelpStore;

public final class RegisterIssueClickListener implements View.OnClickListener {

    public final int kind;
    public final AHRegisterIssueActivity activity;

    public RegisterIssueClickListener(AHRegisterIssueActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((CheckedTextView) view).toggle();
                return;
            default:
                final AHRegisterIssueActivity registerActivity = this.activity;
                EditText nameEdit = (EditText) registerActivity.findViewById(AbstractStream.getResourceId(registerActivity.getApplicationContext(), "ah_register_issue_activity_edit_name", "id"));
                // The name is written under username only while the name field is visible.
                // Otherwise the stored value is left as it was.
                if (nameEdit.getVisibility() == View.VISIBLE) {
                    // getText() must return a SpannableStringBuilder, or the cast throws. Leading
                    // and trailing spaces are dropped before saving.
                    String userName = ((SpannableStringBuilder) nameEdit.getText()).toString().trim();
                    ResultCallbackTask preferencesTask = new ResultCallbackTask(registerActivity.getApplicationContext(), 4);
                    SharedPreferences preferences = (SharedPreferences) preferencesTask.target;
                    f_2.n(preferences, "username", userName);
                }

                ((InputMethodManager) registerActivity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);

                // A new dialog is made for every submission. FaqCallback's onFinish later
                // dismisses it and clears this field.
                registerActivity.progressDialog = new ProgressDialog(registerActivity);
                registerActivity.progressDialog.setMessage(registerActivity.getString(AbstractStream.getResourceId(registerActivity, "progress_post_data", "string")));
                // Style 0 is ProgressDialog.STYLE_SPINNER, and a cancelable dialog can be closed
                // with Back.
                registerActivity.progressDialog.setProgressStyle(0);
                registerActivity.progressDialog.setCancelable(true);
                Issue issue = new Issue();
                EditText bodyEdit = (EditText) registerActivity.findViewById(AbstractStream.getResourceId(registerActivity, "ah_register_issue_activity_edit_body", "id"));
                // The body is trimmed, so a body of only spaces is sent as an empty message.
                issue.body = ((SpannableStringBuilder) bodyEdit.getText()).toString().trim();
                issue.status = 0;
                CheckedTextView checkedView = (CheckedTextView) registerActivity.findViewById(AbstractStream.getResourceId(registerActivity, "ah_register_issue_activity_checked", "id"));
                SharedPreferences preferences = (SharedPreferences) new ResultCallbackTask(registerActivity, 4).target;
                // If the key is missing, the default gives an empty string.
                String customInfo = preferences.getString("custominfo", "");
                Context applicationContext = registerActivity.getApplicationContext();
                boolean sendDeviceInfo;
                if (checkedView.isChecked()) {
                    sendDeviceInfo = true;
                } else {
                    sendDeviceInfo = false;
                }

                RequestParams params = new RequestParams();
                AppHelpStore store = new AppHelpStore(applicationContext, 0);
                // The user name sent comes from the store, not directly from the edit field read
                // above.
                String value = store.getUserName();
                params.put("app_user_name", value);
                params.put("message", issue.body);
                params.put("type", Integer.toString(1));
                if (sendDeviceInfo) {
                    // Device details come from the payload of a ResultCallbackTask of kind 5. Its
                    // five parts are cast to the types below, and any other payload shape throws
                    // ClassCastException.
                    ResultCallbackTask requestTask = new ResultCallbackTask(applicationContext, 5);
                    ApiRequest request = (ApiRequest) requestTask.payload;
                    s appInfo = (s) request.quinary;
                    l_2 batteryInfo = (l_2) request.tertiary;
                    IntModel ringerMode = (IntModel) request.primary;
                    i_2 networkInfo = (i_2) request.secondary;
                    DeviceInfo2 deviceInfo = (DeviceInfo2) request.quaternary;
                    params.put("os_version", deviceInfo.osVersion);
                    params.put("platform", deviceInfo.osName);
                    params.put("device_model", deviceInfo.model);
                    params.put("brand", deviceInfo.brand);
                    params.put("manufacturer", deviceInfo.manufacturer);
                    params.put("app_version", appInfo.d);
                    params.put("app_name", appInfo.c);
                    params.put("batt_level", String.valueOf(batteryInfo.commitmentPaymentsCount));
                    params.put("batt_status", String.valueOf(batteryInfo.subsequentCommitmentPaymentsCount));
                    params.put("ringer_mode", String.valueOf(ringerMode.value));
                    // Each numeric figure is sent as its String.valueOf text.
                    params.put("sd_free_space", String.valueOf(deviceInfo.externalAvailableMegabytes));
                    params.put("free_space", String.valueOf(deviceInfo.internalAvailableMegabytes));
                    params.put("sd_total_space", String.valueOf(deviceInfo.externalTotalMegabytes));
                    params.put("total_space", String.valueOf(deviceInfo.internalTotalMegabytes));
                    params.put("sdk_version", "1.6.0");
                    params.put("network_type", networkInfo.c);
                }

                // A null custom info is treated like an empty one, and the custominfo key is sent
                // only when it has content.
                if (customInfo == null) {
                    customInfo = "";
                }

                if (!customInfo.equals("")) {
                    params.put("custominfo", customInfo);
                }

                RegistrationCallback callback = new RegistrationCallback(2, registerActivity, issue);
                // post receives both the application context and the activity, and the reply is
                // handled by the callback built above.
                HttpClient2.post("/register_issue.json", params, callback, registerActivity.getApplicationContext(), registerActivity);
        }
    }
}
