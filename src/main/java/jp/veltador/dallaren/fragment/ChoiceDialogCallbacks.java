/*
 * Dialog callbacks that apply a picked marital status, gender or prefecture to a
 * ProfileEditFragment's views and partner info. onDialogShow re-enables the field the dialog
 * belongs to and, for two kinds, relabels the negative button. onResult writes the picked value
 * into that view and into partnerInfo. It then either disables the save button or refreshes it,
 * depending on whether the profile still matches the saved one.
 */
package jp.veltador.dallaren.fragment;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.ly;

import app.dialog.AlertDialogHandle;
import app.dialog.DialogButtonCallback;
import app.dialog.ValueCallback2;
import app.ui.tap.TapActionListener;
import jp.veltador.dallaren.R;

/**
 * Callbacks for ProfileEditFragment's choice dialogs: kind 0 is marital status, 1 is
 * gender, any other kind is prefecture.
 */
public final class ChoiceDialogCallbacks implements ValueCallback2, DialogButtonCallback {
	public final ProfileEditFragment host;
	/**
	 * Chosen at construction and fixed; selects the branch in both callbacks.
	 */
	public final int kind;

	public ChoiceDialogCallbacks(ProfileEditFragment fragment, int kind) {
		this.kind = kind;
		this.host = fragment;
	}

	@Override
	public void onDialogShow(AlertDialogHandle alertDialog) {
		switch (kind) {
			case 0:
				host.maritalStatusView.setEnabled(true);

				alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText("未回答");
				// Only marital status and prefecture get a relabelled negative button; gender
				// keeps the dialog's own.
				alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new TapActionListener(18, this, alertDialog));
				break;
			case 1:
				host.genderView.setEnabled(true);
				break;
			default:
				host.prefectureView.setEnabled(true);

				alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText("不明");
				alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new TapActionListener(19, this, alertDialog));
				break;
		}
	}

	@Override
	public void onResult(int result, String value) {
		switch (kind) {
			case 0:
				host.maritalStatusView.setText(value);
				ly.q(host, R.color.text_black, host.maritalStatusView);
				host.partnerInfo.setMaritalStatus(com.google.android.gms.internal.measurement.m3_2.t(value));
				if (ProfileEditFragment.hasSameProfile(host, host.partnerInfo)) {
					host.disableSaveButton();
				}
				else  ProfileEditFragment.updateSaveButton(host);
				break;
			case 1:
				host.genderView.setText(value);
				ly.q(host, R.color.text_black, host.genderView);
				// result 0 maps to female, 1 to male, and any other index to other.
				host.partnerInfo.setGender(result == 0 ? "female" : result == 1 ? "male" : "other");
				if (ProfileEditFragment.hasSameProfile(host, host.partnerInfo)) {
					host.disableSaveButton();
				}
				else  ProfileEditFragment.updateSaveButton(host);
				break;
			default:
				host.prefectureView.setText(value);
				ly.q(host, R.color.text_black, host.prefectureView);
				// Prefecture codes are the list index plus one, so index 0 is stored as 1 and
				// index 12 as 13.
				host.partnerInfo.setPrefecture(result + 1);
				// An edit that brings the profile back to its saved values disables save again;
				// any other edit goes through updateSaveButton.
				if (ProfileEditFragment.hasSameProfile(host, host.partnerInfo)) {
					host.disableSaveButton();
				}
				else  ProfileEditFragment.updateSaveButton(host);
				break;
		}
	}
}
