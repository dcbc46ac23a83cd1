/*
 * Screen that shows account-deletion text with one part coloured, plus a tappable link line. A
 * check box and a confirm button get their listeners at the end of onCreate.
 */
package jp.veltador.dallaren;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class AboutDeleteAccountActivity extends SubHierarchyActivity {

    public static final int NO_MODE = 0;

    public TextView aboutTextView;
    public LinearLayout confirmButton;
    public TextView deleteSettingView;
    public CheckBox confirmCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_delete_account);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
        actionBarHelper.setMode(2);
        Resources res = getResources();
        aboutTextView = findViewById(R.id.aboutDeleteTopTv);
        String text = res.getString(R.string.about_delete_top_text);
        int annotationIndex = text.indexOf("※");
        // The phrase is 9 characters long, so this is the index just after it. The coloured span
        // runs from the ※ mark to one character beyond that, since setSpan's end is exclusive.
        int annotationEndIndex = text.indexOf("返金はできません。") + 9;
        SpannableString string = new SpannableString(text);
        string.setSpan(new ForegroundColorSpan(res.getColor(R.color.required_field_color)), annotationIndex, annotationEndIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutTextView.setText(string);
        aboutTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps tapped links in the text from showing a coloured
        // background.
        aboutTextView.setHighlightColor(Color.TRANSPARENT);

        confirmButton = findViewById(R.id.confirmBtn);
        deleteSettingView = findViewById(R.id.deleteSettingTv);
        confirmCheckBox = findViewById(R.id.confirmCb);

        // The button starts disabled with the paused background; nothing in onCreate enables it.
        confirmButton.setBackground(res.getDrawable(R.drawable.shape_status_paused));
        confirmButton.setEnabled(false);

        SpannableString deleteSetting = new SpannableString("引継ぎ設定をする");
        ClickableSpan clickSpan = new LinkClickSpan(this, 0);
        // The literal is 8 characters long, so the click span covers all of it.
        deleteSetting.setSpan(clickSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        deleteSettingView.setText(deleteSetting);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        deleteSettingView.setMovementMethod(LinkMovementMethod.getInstance());
        deleteSettingView.setHighlightColor(Color.TRANSPARENT);

        confirmCheckBox.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 0));
        confirmButton.setOnClickListener(new MultiActionClickListener(this, 0));
    }
}
