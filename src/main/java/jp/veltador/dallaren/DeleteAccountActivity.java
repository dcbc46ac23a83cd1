/*
 * Builds the account-deletion screen. It binds eleven selectable reason options, each made of a
 * row, a detail panel, a check icon and a title, plus five explanatory texts whose phrases become
 * tappable links. The option views are gathered into four parallel lists so that index i refers to
 * the same option in each of them, and each row's click listener receives that index. The delete
 * button starts out disabled. A static helper animates a view's height for a time that depends on
 * screen density.
 */
package jp.veltador.dallaren;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Arrays;

import jp.veltador.dallaren.extendables.SubHierarchyActivity;

/**
 * Fields are public and are filled in onCreate; until then every view field is null and the four
 * lists are empty.
 */
public class DeleteAccountActivity extends SubHierarchyActivity {

    public Toolbar toolbar;
    public TextView detailTextView1;
    public TextView detailTextView4;
    public TextView detailTextView5;
    public TextView detailTextView6;
    public TextView detailTextView7;
    public EditText commentEdit;
    public LinearLayout deleteButton;

    /**
     * Numbered 1 to 11 to match the view ids; one number names the row, detail panel, check icon
     * and title of the same option.
     */
    public RelativeLayout optionLayout1;
    public RelativeLayout optionLayout2;
    public RelativeLayout optionLayout3;
    public RelativeLayout optionLayout4;
    public RelativeLayout optionLayout5;
    public RelativeLayout optionLayout6;
    public RelativeLayout optionLayout7;
    public RelativeLayout optionLayout8;
    public RelativeLayout optionLayout9;
    public RelativeLayout optionLayout10;
    public RelativeLayout optionLayout11;
    public LinearLayout detailLayout1;
    public LinearLayout detailLayout2;
    public LinearLayout detailLayout3;
    public LinearLayout detailLayout4;
    public LinearLayout detailLayout5;
    public LinearLayout detailLayout6;
    public LinearLayout detailLayout7;
    public LinearLayout detailLayout8;
    public LinearLayout detailLayout9;
    public LinearLayout detailLayout10;
    public LinearLayout detailLayout11;
    public ImageView checkIcon1;
    public ImageView checkIcon2;
    public ImageView checkIcon3;
    public ImageView checkIcon4;
    public ImageView checkIcon5;
    public ImageView checkIcon6;
    public ImageView checkIcon7;
    public ImageView checkIcon8;
    public ImageView checkIcon9;
    public ImageView checkIcon10;
    public ImageView checkIcon11;
    public TextView optionTitle1;
    public TextView optionTitle2;
    public TextView optionTitle3;
    public TextView optionTitle4;
    public TextView optionTitle5;
    public TextView optionTitle6;
    public TextView optionTitle7;
    public TextView optionTitle8;
    public TextView optionTitle9;
    public TextView optionTitle10;
    public TextView optionTitle11;

    /**
     * Parallel lists rebuilt in onCreate in number order; position i holds option i+1, so all four
     * must keep the same length and order.
     */
    public ArrayList<RelativeLayout> optionLayouts = new ArrayList<>();
    public ArrayList<LinearLayout> detailLayouts = new ArrayList<>();
    public ArrayList<ImageView> checkIcons = new ArrayList<>();
    public ArrayList<TextView> optionTitles = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        detailTextView7 = findViewById(R.id.detailTv7);
        detailTextView1 = findViewById(R.id.detailTv1);
        detailTextView4 = findViewById(R.id.detailTv4);
        detailTextView5 = findViewById(R.id.detailTv5);
        detailTextView6 = findViewById(R.id.detailTv6);
        commentEdit = findViewById(R.id.commentEdt);
        deleteButton = findViewById(R.id.deleteBtn);
        optionLayout1 = findViewById(R.id.optionRl1);
        optionLayout2 = findViewById(R.id.optionRl2);
        optionLayout3 = findViewById(R.id.optionRl3);
        optionLayout4 = findViewById(R.id.optionRl4);
        optionLayout5 = findViewById(R.id.optionRl5);
        optionLayout6 = findViewById(R.id.optionRl6);
        optionLayout7 = findViewById(R.id.optionRl7);
        optionLayout8 = findViewById(R.id.optionRl8);
        optionLayout9 = findViewById(R.id.optionRl9);
        optionLayout10 = findViewById(R.id.optionRl10);
        optionLayout11 = findViewById(R.id.optionRl11);
        detailLayout1 = findViewById(R.id.detailLl1);
        detailLayout2 = findViewById(R.id.detailLl2);
        detailLayout3 = findViewById(R.id.detailLl3);
        detailLayout4 = findViewById(R.id.detailLl4);
        detailLayout5 = findViewById(R.id.detailLl5);
        detailLayout6 = findViewById(R.id.detailLl6);
        detailLayout7 = findViewById(R.id.detailLl7);
        detailLayout8 = findViewById(R.id.detailLl8);
        detailLayout9 = findViewById(R.id.detailLl9);
        detailLayout10 = findViewById(R.id.detailLl10);
        detailLayout11 = findViewById(R.id.detailLl11);
        optionTitle1 = findViewById(R.id.optionTitle1);
        optionTitle2 = findViewById(R.id.optionTitle2);
        optionTitle3 = findViewById(R.id.optionTitle3);
        optionTitle4 = findViewById(R.id.optionTitle4);
        optionTitle5 = findViewById(R.id.optionTitle5);
        optionTitle6 = findViewById(R.id.optionTitle6);
        optionTitle7 = findViewById(R.id.optionTitle7);
        optionTitle8 = findViewById(R.id.optionTitle8);
        optionTitle9 = findViewById(R.id.optionTitle9);
        optionTitle10 = findViewById(R.id.optionTitle10);
        optionTitle11 = findViewById(R.id.optionTitle11);
        checkIcon1 = findViewById(R.id.checkIcon1);
        checkIcon2 = findViewById(R.id.checkIcon2);
        checkIcon3 = findViewById(R.id.checkIcon3);
        checkIcon4 = findViewById(R.id.checkIcon4);
        checkIcon5 = findViewById(R.id.checkIcon5);
        checkIcon6 = findViewById(R.id.checkIcon6);
        checkIcon7 = findViewById(R.id.checkIcon7);
        checkIcon8 = findViewById(R.id.checkIcon8);
        checkIcon9 = findViewById(R.id.checkIcon9);
        checkIcon10 = findViewById(R.id.checkIcon10);
        checkIcon11 = findViewById(R.id.checkIcon11);

        // setupToolbar is skipped when the layout has no view with the toolbar id.
        if(null != toolbar) {
            setupToolbar(toolbar);
        }

        actionBarHelper.setMode(2);

        // A disabled view does not deliver clicks, so the listener attached further down has no
        // effect while the button stays disabled.
        deleteButton.setBackground(getResources().getDrawable(R.drawable.shape_status_paused));
        deleteButton.setEnabled(false);

        commentEdit.setOnTouchListener(new EditTextTouchListener(DeleteAccountActivity.this, 0));

        // Span offsets count UTF-16 chars, including the newline at index 18; 25 to 34 covers the
        // nine characters お問い合わせページ, so any edit to the text means recounting the offsets.
        SpannableString contactString = new SpannableString("お気持ちに添えず申し訳ございません。\nよろしければお問い合わせページよりお声をお聞かせください。");
        // Across the five texts, the eight spans get the codes 0 to 7, each used once.
        DeleteAccountLinkSpan contactSpan = new DeleteAccountLinkSpan(DeleteAccountActivity.this, 5);
        contactString.setSpan(contactSpan, 25, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailTextView7.setText(contactString);
        // LinkMovementMethod is what lets the spans receive taps; the transparent highlight hides
        // the tint shown while a link is pressed.
        detailTextView7.setMovementMethod(LinkMovementMethod.getInstance());
        detailTextView7.setHighlightColor(Color.TRANSPARENT);

        // Three spans share this text: 0 to 4 is 相談手順, 5 to 8 is "FAQ", and 39 to 45 is お問い合わせ on
        // the second line, counted after the newline at index 22.
        SpannableString featureString = new SpannableString("相談手順やFAQに使い方を記載しております。\nその他ご不明な点は、ぜひ運営までお問い合わせください。");
        DeleteAccountLinkSpan guideSpan = new DeleteAccountLinkSpan(DeleteAccountActivity.this, 6);
        DeleteAccountLinkSpan faqSpan = new DeleteAccountLinkSpan(DeleteAccountActivity.this, 7);
        DeleteAccountLinkSpan contactSpan1 = new DeleteAccountLinkSpan(DeleteAccountActivity.this, 0);
        featureString.setSpan(guideSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        featureString.setSpan(faqSpan, 5, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        featureString.setSpan(contactSpan1, 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailTextView1.setText(featureString);
        detailTextView1.setMovementMethod(LinkMovementMethod.getInstance());
        detailTextView1.setHighlightColor(Color.TRANSPARENT);

        // 0 to 3 covers さがす, and 6 to 15 covers the nine-character feature name that follows the
        // particle at index 5.
        SpannableString webcommnetString = new SpannableString("さがす機能やウラーラレコメンドもご利用ください。");
        DeleteAccountLinkSpan search = new DeleteAccountLinkSpan(DeleteAccountActivity.this, 1);
        DeleteAccountLinkSpan webcommnet = new DeleteAccountLinkSpan(DeleteAccountActivity.this, 2);
        webcommnetString.setSpan(search, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        webcommnetString.setSpan(webcommnet, 6, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailTextView4.setText(webcommnetString);
        detailTextView4.setMovementMethod(LinkMovementMethod.getInstance());
        detailTextView4.setHighlightColor(Color.TRANSPARENT);

        // The single span covers the same nine-character feature name, here at the very start (0
        // to 9).
        SpannableString reqcommentString = new SpannableString("ウラーラレコメンドに質問の例文をご用意していますので、よろしければそちらをご確認ください。");
        DeleteAccountLinkSpan reqcomment = new DeleteAccountLinkSpan(DeleteAccountActivity.this, 3);
        reqcommentString.setSpan(reqcomment, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailTextView5.setText(reqcommentString);
        detailTextView5.setMovementMethod(LinkMovementMethod.getInstance());
        detailTextView5.setHighlightColor(Color.TRANSPARENT);

        // 15 to 29 covers the 14 characters of the points-page phrase, starting right after the
        // comma at index 14.
        SpannableString othorSpanableString = new SpannableString("オトクなキャンぺーンの実施や、ポイントをGETできるページもご用意しております！\nよろしければこちらもご利用ください。");
        DeleteAccountLinkSpan others = new DeleteAccountLinkSpan(DeleteAccountActivity.this, 4);
        othorSpanableString.setSpan(others, 15, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailTextView6.setText(othorSpanableString);
        detailTextView6.setMovementMethod(LinkMovementMethod.getInstance());
        detailTextView6.setHighlightColor(Color.TRANSPARENT);
        // Code 1 selects this screen's case in the shared listener class, which the auto-payment
        // error screen uses with code 2.
        deleteButton.setOnClickListener(new MultiActionClickListener(DeleteAccountActivity.this, 1));

        // The listing order fixes each option's index: optionLayout1 is index 0 and optionLayout11
        // is index 10.
        optionLayouts = new ArrayList<>(
                Arrays.asList(
                        optionLayout1,
                        optionLayout2,
                        optionLayout3,
                        optionLayout4,
                        optionLayout5,
                        optionLayout6,
                        optionLayout7,
                        optionLayout8,
                        optionLayout9,
                        optionLayout10,
                        optionLayout11)
        );
        detailLayouts = new ArrayList<>(
                Arrays.asList(
                        detailLayout1,
                        detailLayout2,
                        detailLayout3,
                        detailLayout4,
                        detailLayout5,
                        detailLayout6,
                        detailLayout7,
                        detailLayout8,
                        detailLayout9,
                        detailLayout10,
                        detailLayout11)
        );
        checkIcons = new ArrayList<>(
                Arrays.asList(
                        checkIcon1,
                        checkIcon2,
                        checkIcon3,
                        checkIcon4,
                        checkIcon5,
                        checkIcon6,
                        checkIcon7,
                        checkIcon8,
                        checkIcon9,
                        checkIcon10,
                        checkIcon11)
        );
        optionTitles = new ArrayList<>(
                Arrays.asList(
                        optionTitle1,
                        optionTitle2,
                        optionTitle3,
                        optionTitle4,
                        optionTitle5,
                        optionTitle6,
                        optionTitle7,
                        optionTitle8,
                        optionTitle9,
                        optionTitle10,
                        optionTitle11)
        );

        // Each row listener gets its 0-based index and mode 0; tapping the fourth row passes 3,
        // which lines up with detailLayouts, checkIcons and optionTitles at position 3.
        for (int i = 0; i < optionLayouts.size(); i++) {
            optionLayouts.get(i).setOnClickListener(new DeleteAccountClickListener(DeleteAccountActivity.this, i, 0));
        }
    }

    /**
     * Uses the height already measured, so the view must have had a measure pass first. At density
     * 2.0 a 300-pixel view animates for 150 ms; the int cast drops fractions, so 301 pixels also
     * gives 150, and a height of 0 gives 0.
     */
    public static void animateHeight(final View view) {
        int height = view.getMeasuredHeight();

        Animation animation = new HeightAnimation(view, height, 1);
        // One millisecond per density-independent pixel of height
        animation.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
        animation.setAnimationListener(new EmptyAnimationListener(1));

        view.startAnimation(animation);
    }
}
