/*
 * On any dialog button, sends value as an API request. The response goes to a new
 * MultiResponseHandler in mode 4, which wraps an ActivityDialogClickListener in mode 1 on the same
 * owner. The owner's target must be a RegisterInfoEditActivity.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

import app.api.ApiTask;

import app.net.ApiRequest;

public final class RegisterInfoSaveListener implements DialogInterface.OnClickListener {

    public final MultiResponseHandler owner;
    public final String value;

    public RegisterInfoSaveListener(MultiResponseHandler owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityDialogClickListener listener = new ActivityDialogClickListener(owner, 1);
        MultiResponseHandler handler = new MultiResponseHandler(4, owner, listener);
        ApiTask task = new ApiTask(new ApiRequest(value), handler, (RegisterInfoEditActivity) owner.target);
        task.execute();
    }
}
