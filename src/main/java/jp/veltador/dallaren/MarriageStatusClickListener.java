/*
 * On click, shows a dialog in KarteStatusEditActivity that lists three fixed marital-status
 * choices. MultiPurposeDialogClickListener kind 1 gets the same array, so the tapped index maps
 * back to its label.
 */
package jp.veltador.dallaren;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class MarriageStatusClickListener implements View.OnClickListener {
    public final KarteStatusEditActivity activity;

    public MarriageStatusClickListener(KarteStatusEditActivity karteStatusEditActivity) {
        this.activity = karteStatusEditActivity;
    }

    @Override
    public final void onClick(View view) {
        KarteStatusEditActivity karteStatusEditActivity = this.activity;
        // Array order sets the index each choice reports.
        String[] strArr = {"未回答", "独身", "既婚"};
        new AlertDialog.Builder(karteStatusEditActivity, R.style.Theme_AppCompat_Light_Dialog).setTitle("婚姻状態の選択").setItems(strArr, new MultiPurposeDialogClickListener(1, this, strArr)).show();
    }
}
