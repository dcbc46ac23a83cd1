/*
 * Opens a dialog listing five blood type names and passes the picked item to a
 * BloodTypeClickListener built on this listener.
 */
package jp.veltador.dallaren;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import jp.veltador.dallaren.couchdb.model.User;

public final class BloodTypeClickListener2 implements
        View.OnClickListener {

    @Override
    public void onClick(final View view) {
        final String[] array = new String[5];
        // Item i shows the name for code i - 1, so codes run from -1 to 3 and list position 0
        // holds code -1.
        for (int i = 0; i < 5; ++i) {
            array[i] = User.BloodTypeEnum.valueOf(i - 1).getName();
        }
        new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog).setTitle("\u8840\u6db2\u578b\u306e\u9078\u629e").setItems(array, new BloodTypeClickListener(this)).show();
    }

    public final KarteStatusEditActivity activity;

    public BloodTypeClickListener2(final KarteStatusEditActivity activity) {
        super();
        this.activity = activity;
    }
}
