/*
 * Opens a titled list dialog of birthplace choices when its view is clicked; each label comes from
 * the activity, and the tapped index goes to a DialogClickListener built with this listener and 3.
 */
package jp.veltador.dallaren;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class BirthplaceClickListener implements View.OnClickListener {
    /**
     * Activity that hosts the dialog and supplies each label.
     */
    public final KarteStatusEditActivity activity;

    public BirthplaceClickListener(final KarteStatusEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Builds 48 labels from indexes 0 to 47; the position DialogClickListener receives is
        // that same index.
        String[] prefecturesArray = new String[48];
        for (int i = 0; i < 48; i++) {
            prefecturesArray[i] = com.google.android.gms.internal.measurement.m3_2.v(i, this.activity);
        }
        new AlertDialog.Builder(this.activity, R.style.Theme_AppCompat_Light_Dialog)
                .setTitle("出生地の選択")
                .setItems(prefecturesArray, new DialogClickListener(this, 3))
                .show();
    }
}
