/*
 * Handles taps on SecondTutorialFragment, and the action value picks the branch. 0 sends the
 * collected tutorial fields in an API request, 1 opens a birthdate picker, 2 and 3 pick female or
 * male, and any other value picks other. Gender and birthdate are kept in appModule's tutorial
 * fields 0 and 1, which the request branch reads back. Each gender tap stores its value, enables
 * the start button and gives the selected state to the tapped button.
 */
package jp.veltador.dallaren.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import app.api.ApiTask;
import app.dialog.DialogShowListener;
import app.net.stream.AbstractStream;
import app.picker.CustomDatePickerDialog;
import app.support.AppHelpers;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;

public final class TutorialClickListener implements View.OnClickListener {

    public final int action;

    public final SecondTutorialFragment fragment;

    public TutorialClickListener(SecondTutorialFragment secondTutorialFragment, int action) {
        this.action = action;
        this.fragment = secondTutorialFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        SecondTutorialFragment secondTutorialFragment = this.fragment;
        switch (action) {
            case 0: {
                int mode = SecondTutorialFragment.MODE_DEFAULT;
                secondTutorialFragment.getClass();
                CallbackDispatcher activityRunnable = new CallbackDispatcher(secondTutorialFragment, 15);
                com.google.android.gms.internal.ads.f4_2 requestBuilder = new com.google.android.gms.internal.ads.f4_2(7);
                String gender = IxrerexApp.instance.appModule.getTutorialField(0);
                String birthdate = IxrerexApp.instance.appModule.getTutorialField(1);
                // Only non-empty stored values are copied into the builder, so unset fields keep
                // the builder's own values. Two other fields are then set to empty strings.
                if (!gender.isEmpty()) {
                    requestBuilder.g = gender;
                }
                if (!birthdate.isEmpty()) {
                    requestBuilder.e = birthdate;
                }
                requestBuilder.a = "";
                requestBuilder.c = "";
                // The task runs with CallbackDispatcher code 15 as its result callback.
                new ApiTask(new com.android.billingclient.api.k0_2(requestBuilder.b()), activityRunnable, secondTutorialFragment.getActivity(), true).execute(new Void[0]);
                return;
            }
            case 1: {
                int mode = SecondTutorialFragment.MODE_DEFAULT;
                // The analytics events are logged on every tap, even when an open dialog prevents
                // a new picker.
                AppHelpers.logAnalyticsEvent(secondTutorialFragment.getActivity(), "tap_tutorial_birthdate_input");
                AbstractStream.trackAnalyticsEvent("生年月日【画面】チュートリアル");
                Dialog dialog = secondTutorialFragment.tutorialState;
                // A dialog that is already showing blocks a second one, and a dismissed dialog is
                // dropped before a new one is built.
                if (dialog == null || !dialog.isShowing()) {
                    secondTutorialFragment.tutorialState = null;
                    Calendar.getInstance();
                    secondTutorialFragment.calendar = Calendar.getInstance();
                    // The picker starts at year 1980, month 0, day 1; months are zero-based, as
                    // Calendar.get(2) returns them. A non-zero timestamp replaces all three with
                    // its own date.
                    int year = 1980;
                    int month = 0;
                    int day = 1;
                    if (secondTutorialFragment.timestamp != 0) {
                        Calendar calendar = com.google.android.gms.internal.measurement.m3_2.a(secondTutorialFragment.timestamp);
                        int selectedYear = calendar.get(1);
                        month = calendar.get(2);
                        day = calendar.get(5);
                        year = selectedYear;
                    }
                    CustomDatePickerDialog customDatePickerDialog = new CustomDatePickerDialog(secondTutorialFragment.getActivity(), new DateSetListener(secondTutorialFragment, 2), year, month, day);
                    // The dialog is kept in tutorialState so the showing check above can find it
                    // on the next tap.
                    secondTutorialFragment.tutorialState = customDatePickerDialog;
                    customDatePickerDialog.setCustomTitle(LayoutInflater.from(secondTutorialFragment.getActivity()).inflate(R.layout.header_edit_dialog, (ViewGroup) null));
                    secondTutorialFragment.tutorialState.setOnShowListener(new DialogShowListener(secondTutorialFragment, 1));
                    // Setting the maximum date to now keeps future birthdates out of the picker.
                    secondTutorialFragment.tutorialState.getDatePicker().setMaxDate(System.currentTimeMillis());
                    secondTutorialFragment.tutorialState.show();
                    return;
                }
                return;
            }
            case 2: {
                int mode = SecondTutorialFragment.MODE_DEFAULT;
                AppHelpers.logAnalyticsEvent(secondTutorialFragment.getActivity(), "tap_tutorial_gender_input");
                AbstractStream.trackAnalyticsEvent("性別【画面】チュートリアル");
                // Field 0 holds the gender that the request branch later reads.
                IxrerexApp.instance.appModule.setTutorialField(0, "female");
                secondTutorialFragment.enableStartButton();
                secondTutorialFragment.clearSelections();
                secondTutorialFragment.femaleButton.setSelected(true);
                return;
            }
            case 3: {
                int mode = SecondTutorialFragment.MODE_DEFAULT;
                AppHelpers.logAnalyticsEvent(secondTutorialFragment.getActivity(), "tap_tutorial_gender_input");
                AbstractStream.trackAnalyticsEvent("性別【画面】チュートリアル");
                IxrerexApp.instance.appModule.setTutorialField(0, "male");
                secondTutorialFragment.enableStartButton();
                secondTutorialFragment.clearSelections();
                secondTutorialFragment.maleButton.setSelected(true);
                return;
            }
            default: {
                int mode = SecondTutorialFragment.MODE_DEFAULT;
                // The three gender branches differ only in the stored value and the button that
                // ends up selected.
                AppHelpers.logAnalyticsEvent(secondTutorialFragment.getActivity(), "tap_tutorial_gender_input");
                AbstractStream.trackAnalyticsEvent("性別【画面】チュートリアル");
                IxrerexApp.instance.appModule.setTutorialField(0, "other");
                secondTutorialFragment.enableStartButton();
                secondTutorialFragment.clearSelections();
                secondTutorialFragment.otherButton.setSelected(true);
                return;
            }
        }
    }
}
