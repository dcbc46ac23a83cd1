/*
 * Click handler whose action is fixed by the mode given at construction. Mode 0 runs an ApiTask
 * for a MiscApiTask(3, 0) request and hands the outcome to a ResultCallbackTask built from the
 * same owner and activity. Every other mode starts FaqActivity through the
 * TelephoneHistoryFragment held in the owner's d field.
 */
package jp.veltador.dallaren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import jp.veltador.dallaren.FaqActivity;

import com.android.billingclient.api.i0_2;

import app.api.ApiTask;
import app.api.MiscApiTask;

public final class FaqClickListener implements View.OnClickListener {
    public final int mode;
    public final i0_2 owner;
    public final Activity activity;

    public FaqClickListener(i0_2 owner, FragmentActivity activity, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                // Calling getClass() throws a NullPointerException when owner is null, so a
                // missing owner fails here before any task is built.
                this.owner.getClass();
                ResultCallbackTask task = new ResultCallbackTask(3, this.owner, this.activity);
                new ApiTask(new MiscApiTask(3, 0), task, this.activity, true).execute(new Void[0]);
                return;
            case 1:
                ((TelephoneHistoryFragment) this.owner.d).startActivity(new Intent(this.activity, FaqActivity.class));
                return;

            default:
                ((TelephoneHistoryFragment) this.owner.d).startActivity(new Intent(this.activity, FaqActivity.class));
                break;
        }
    }
}
