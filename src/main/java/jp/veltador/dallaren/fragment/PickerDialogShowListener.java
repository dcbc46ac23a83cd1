/*
 * After a picker dialog appears, restyles it in place: the title divider colour, both buttons'
 * labels, colours and text size, and the selection dividers of the platform NumberPicker wheels.
 * The wheels are found by system id names, and each divider is swapped by reflection on a private
 * field. Every failure in that step is swallowed, so the dialog still shows with default styling.
 * The two time branches also re-enable the owner's birthTimeView and retitle the dialog. They and
 * the ProfileEditFragment date branch set their own negative-button listener.
 */
package jp.veltador.dallaren.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;

import sharing.ClickHandler;
import app.picker.CustomDatePickerDialog;
import jp.veltador.dallaren.R;
import app.dialog.TimePickerDialog;

/**
 * Styles a picker dialog once it is shown. kind selects the layout: 0 is the date picker and 1 the
 * time picker for UserBasicInfoFragment, 2 is the date picker and any other value the time picker
 * for ProfileEditFragment. The owner and the dialog must have the matching types, or
 * the casts throw.
 */
public final class PickerDialogShowListener implements DialogInterface.OnShowListener {
  /**
   * Fixed at construction; picks the branch in onShow, and every unmatched value falls to the last
   * branch.
   */
  public final int kind;
  /**
   * Cast in onShow to UserBasicInfoFragment for kinds 0 and 1 and to ProfileEditFragment
   * otherwise; its resources supply the colours and drawables.
   */
  public final BaseFragment2 owner;
  /**
   * The dialog given at construction is the one styled; the DialogInterface passed to onShow is
   * ignored.
   */
  public final AlertDialog dialog;

  public PickerDialogShowListener(BaseFragment2 owner, AlertDialog dialog, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.dialog = dialog;
  }

  /**
   * Each branch casts owner and the stored dialog to the types its kind expects, so a mismatch
   * throws ClassCastException before any styling.
   */
  @Override
  public final void onShow(DialogInterface dialog) {
    switch (kind) {
      case 0:
        // Text colour comes from the activity's resources and the backgrounds and divider from the
        // fragment's, so the fragment must still be attached while the dialog shows.
        UserBasicInfoFragment fragment = (UserBasicInfoFragment) owner;
        // The fully qualified name form needs no type or package; getIdentifier returns 0 when the
        // platform has no such id.
        int textViewId =
            ((CustomDatePickerDialog) this.dialog)
                .getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        // Lookups on the dialog, getButton included, find views only once the dialog has been
        // created, which is why all of this runs from onShow.
        View titleDivider = ((CustomDatePickerDialog) this.dialog).findViewById(textViewId);
        // The null check keeps a layout without a title divider from failing.
        if (titleDivider != null) {
          titleDivider.setBackgroundColor(fragment.getResources().getColor(R.color.sidemenu_divider));
        }
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setText("決定");
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(
                fragment.getActivity().getResources().getColor(R.color.dialog_positive_button_color));
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setText("キャンセル");
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setBackgroundColor(fragment.getResources().getColor(R.color.light_gray));
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setBackgroundColor(fragment.getResources().getColor(R.color.light_gray));
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Each wheel is looked up by its platform id name; a failed lookup leaves the variable
        // null instead of stopping the restyle.
        NumberPicker month = null;
        try {
          // Resources.getSystem() searches platform resources, since the wheels carry platform
          // ids, not app ids.
          month = ((CustomDatePickerDialog) this.dialog).findViewById(Resources
              .getSystem()
              .getIdentifier("month", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        NumberPicker day = null;
        try {
          day = ((CustomDatePickerDialog) this.dialog).findViewById(Resources
              .getSystem()
              .getIdentifier("day", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        NumberPicker year = null;
        try {
          year = ((CustomDatePickerDialog) this.dialog).findViewById(Resources
              .getSystem()
              .getIdentifier("year", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        // The divider drawable sits in the private mSelectionDivider field, which is reached
        // through reflection.
        Class<?> picker = null;
        try {
          picker = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
        }
        // A missing field leaves f null, which the catch below then absorbs.
        Field f = null;
        try {
          f = picker.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
        }
        // Everything after this point shares one catch. If the field or a wheel is null, the call
        // throws and the remaining wheels keep the default divider; for example, a null month
        // leaves day and year unchanged too.
        try {
          f.setAccessible(true);
          f.set(month, fragment.getResources().getDrawable(R.drawable.number_picker_divider));
          f.set(day, fragment.getResources().getDrawable(R.drawable.number_picker_divider));
          f.set(year, fragment.getResources().getDrawable(R.drawable.number_picker_divider));
        } catch (Exception e) {
        }
        break;

      // Same styling as case 0 for a TimePickerDialog, plus a title and a negative-button listener
      // set directly on the button, which takes the place of the dialog's own handling of that
      // tap.
      case 1:
        UserBasicInfoFragment fragment2 = (UserBasicInfoFragment) owner;
        // Runs right after the owner cast and before any dialog cast, so the view is enabled even
        // if the dialog cast then fails.
        fragment2.birthTimeView.setEnabled(true);
        TextView tv =
            (TextView) ((TimePickerDialog) this.dialog).findViewById(R.id.titleTv);
        // R.id.titleTv is an app id, so the title is set only when the dialog's layout contains
        // that view.
        if (tv != null) {
          tv.setText("出生時間");
        }
        int textViewId2 =
            ((TimePickerDialog) this.dialog)
                .getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View titleDivider2 =
            ((TimePickerDialog) this.dialog).findViewById(textViewId2);
        if (titleDivider2 != null) {
          titleDivider2.setBackgroundColor(fragment2.getResources().getColor(R.color.sidemenu_divider));
        }
        ((TimePickerDialog) this.dialog).getButton(AlertDialog.BUTTON_POSITIVE).setText("決定");
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(
                fragment2
                    .getActivity()
                    .getResources()
                    .getColor(R.color.dialog_positive_button_color));
        ((TimePickerDialog) this.dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setText("不明");
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setBackgroundColor(fragment2.getResources().getColor(R.color.light_gray));
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setBackgroundColor(fragment2.getResources().getColor(R.color.light_gray));
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setOnClickListener(new ClickHandler(this, 3));
        // A time picker has only hour and minute wheels; the same lookup and reflection steps as
        // case 0 follow.
        NumberPicker hour = null;
        try {
          hour = ((TimePickerDialog) this.dialog)
              .findViewById(Resources
                  .getSystem()
                  .getIdentifier("hour", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        NumberPicker minute = null;
        try {
          minute = ((TimePickerDialog) this.dialog)
              .findViewById(Resources
                  .getSystem()
                  .getIdentifier("minute", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        Class<?> picker2 = null;
        try {
          picker2 = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
        }
        Field f2 = null;
        try {
          f2 = picker2.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
        }
        // As in case 0, a null hour wheel makes the call throw and leaves minute unchanged.
        try {
          f2.setAccessible(true);
          f2.set(hour, fragment2.getResources().getDrawable(R.drawable.number_picker_divider));
          f2.set(minute, fragment2.getResources().getDrawable(R.drawable.number_picker_divider));
        } catch (Exception e) {
        }
        break;

      // Same date styling as case 0 but for ProfileEditFragment, with a different negative label
      // and a ClickHandler on that button, as in the time branches.
      case 2:
        ProfileEditFragment fragment3 = (ProfileEditFragment) owner;
        int textDividerId =
            ((CustomDatePickerDialog) this.dialog)
                .getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View t = ((CustomDatePickerDialog) this.dialog).findViewById(textDividerId);
        if (t != null) {
          t.setBackgroundColor(
              fragment3.getResources().getColor(R.color.sidemenu_divider));
        }
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setText("決定");
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(
                fragment3.getActivity().getResources().getColor(R.color.dialog_positive_button_color));
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setText("不明");
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setBackgroundColor(fragment3.getResources().getColor(R.color.light_gray));
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setBackgroundColor(fragment3.getResources().getColor(R.color.light_gray));
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((CustomDatePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setOnClickListener(new ClickHandler(this, 10));
        NumberPicker month2 = null;
        try {
          month2 = ((CustomDatePickerDialog) this.dialog)
              .findViewById(Resources
                  .getSystem()
                  .getIdentifier("month", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        NumberPicker day2 = null;
        try {
          day2 = ((CustomDatePickerDialog) this.dialog)
              .findViewById(Resources
                  .getSystem()
                  .getIdentifier("day", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        NumberPicker year2 = null;
        try {
          year2 = ((CustomDatePickerDialog) this.dialog).findViewById(Resources
              .getSystem()
              .getIdentifier("year", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        Class<?> picker3 = null;
        try {
          picker3 = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
        }
        Field f3 = null;
        try {
          f3 = picker3.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
        }
        // One failure here also skips every wheel after it.
        try {
          f3.setAccessible(true);
          f3.set(month2, fragment3.getResources().getDrawable(R.drawable.number_picker_divider));
          f3.set(day2, fragment3.getResources().getDrawable(R.drawable.number_picker_divider));
          f3.set(year2, fragment3.getResources().getDrawable(R.drawable.number_picker_divider));
        } catch (Exception e) {
        }
        break;

      // Any kind other than 0, 1 or 2, negative values included, lands here: the
      // ProfileEditFragment time picker, styled like case 1 with its own ClickHandler code.
      default:
        ProfileEditFragment fragment4 = (ProfileEditFragment) owner;
        // As in case 1, this runs after the owner cast and before any dialog cast.
        fragment4.birthTimeView.setEnabled(true);
        TextView tv2 =
            (TextView) ((TimePickerDialog) this.dialog).findViewById(R.id.titleTv);
        if (tv2 != null) {
          tv2.setText("出生時間");
        }
        int textViewId3 =
            ((TimePickerDialog) this.dialog)
                .getContext()
                .getResources()
                .getIdentifier("android:id/titleDivider", null, null);
        View titleDivider3 =
            ((TimePickerDialog) this.dialog).findViewById(textViewId3);
        if (titleDivider3 != null) {
          titleDivider3.setBackgroundColor(fragment4.getResources().getColor(R.color.sidemenu_divider));
        }
        ((TimePickerDialog) this.dialog).getButton(AlertDialog.BUTTON_POSITIVE).setText("決定");
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(
                fragment4
                    .getActivity()
                    .getResources()
                    .getColor(R.color.dialog_positive_button_color));
        ((TimePickerDialog) this.dialog).getButton(AlertDialog.BUTTON_NEGATIVE).setText("不明");
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setBackgroundColor(fragment4.getResources().getColor(R.color.light_gray));
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setBackgroundColor(fragment4.getResources().getColor(R.color.light_gray));
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((TimePickerDialog) this.dialog)
            .getButton(AlertDialog.BUTTON_NEGATIVE)
            .setOnClickListener(new ClickHandler(this, 11));
        NumberPicker hour2 = null;
        try {
          hour2 = ((TimePickerDialog) this.dialog)
              .findViewById(Resources
                  .getSystem()
                  .getIdentifier("hour", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        NumberPicker minute2 = null;
        try {
          minute2 = ((TimePickerDialog) this.dialog)
              .findViewById(Resources
                  .getSystem()
                  .getIdentifier("minute", "id", "android"));
        } catch (IllegalArgumentException e) {
        }
        Class<?> picker4 = null;
        try {
          picker4 = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
        }
        Field f4 = null;
        try {
          f4 = picker4.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
        }
        // Failures are swallowed, so a null hour2 leaves minute2 with the default divider as well.
        try {
          f4.setAccessible(true);
          f4.set(hour2, fragment4.getResources().getDrawable(R.drawable.number_picker_divider));
          f4.set(minute2, fragment4.getResources().getDrawable(R.drawable.number_picker_divider));
        } catch (Exception e) {
        }
        break;
    }
  }
}
