/*
 * Applies a blood type chosen in a dialog to the karte edit screen, storing the index and showing
 * the enum's name on the button.
 */
package jp.veltador.dallaren;

import android.content.DialogInterface;

import jp.veltador.dallaren.couchdb.model.User;

public final class BloodTypeClickListener implements DialogInterface.OnClickListener {

	public final BloodTypeClickListener2 owner;

	public BloodTypeClickListener(BloodTypeClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dialog positions shift down by one: position 3 stores index 2, and position 0 stores -1.
		int bloodTypeIndex = which-1;
		KarteStatusEditActivity activity = owner.activity;
		activity.selectedBloodType = bloodTypeIndex;
		activity.bloodTypeButton.setText(User.BloodTypeEnum.valueOf(bloodTypeIndex).getName());
	}
}
