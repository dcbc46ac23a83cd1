/*
 * Shows a confirmation dialog that lists a user's profile fields as label/value rows in a
 * RecyclerView, with an edit button and an apply button. One constructor reads seven values from a
 * Bundle, styles a two-line title and wires the buttons to BillingHelper actions 0 and 1. The
 * other builds the values from a User model with a placeholder for each missing field, adds an
 * eighth row from the FortuneTeller's partner-info label, and wires actions 2 and 3. Only the
 * second constructor sets editListener, and only the first sets titleView.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.ArrayList;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.User;
import jp.veltador.dallaren.couchdb.model.UserProfileFirstTimeModel;
import jp.veltador.dallaren.fragment.KarteFieldClickListener;

import app.chat.ui.ActionClickListener;
import app.chat.ui.UserProfileFirstTimeAdapter;

public final class UserProfileDialog extends Dialog {

    public final View.OnClickListener clickListener;

    public TextView titleView;
    public RecyclerView profileList;
    public TextView editButton;
    public TextView applyButton;
    public View.OnClickListener editListener;


    /**
     * Expects string values under the keys name, birthday, gender, bloodtype, birthtime,
     * prefecture and maritalStatus. Bundle.getString returns null for an absent key, so a missing
     * value reaches the adapter as null instead of failing here.
     */
    public UserProfileDialog(Activity activity, Bundle bundle, KarteFieldClickListener clickListener) {
        super(activity, R.style.Theme_Transparent);
        setContentView(R.layout.dialog_user_profile_first_time);
        this.clickListener = clickListener;

        titleView = findViewById(R.id.tv_title);
        String tv = "この内容で【相手情報】を保存しますか？\n※チャット鑑定中のカルテの編集は一度限りです";
        // As a regex this matches a newline character, so the title splits into its two visible
        // lines; the text must contain one, or splitTv[1] below throws
        // ArrayIndexOutOfBoundsException.
        final String   delimiter  = "\\n";
        final String[] splitTv    = tv.split(delimiter);
        final int      startIndex = tv.indexOf(splitTv[0]);
        final int      endIndex   = startIndex + splitTv[0].length();

        // The second line is found just past the newline. With a first line of length L, the spans
        // cover [0, L) and [L+1, end), and the newline itself stays unstyled.
        final int startIndex2 = tv.indexOf(splitTv[1]);
        final int endIndex2   = startIndex2 + splitTv[1].length();

        final int                  color           = Color.parseColor("#e1223d");
        final SpannableString      spannableString = new SpannableString(tv);
        final ForegroundColorSpan  colorSpan       = new ForegroundColorSpan(color);
        // The second argument makes 15 a density-independent size, so the second line renders at
        // 15dp on every screen.
        final AbsoluteSizeSpan     absoluteSizeSpan = new AbsoluteSizeSpan(15, true);
        final StyleSpan            styleBold = new StyleSpan(Typeface.BOLD);
        // Only the first line becomes bold, while the second gets the colour and size.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking on the style.
        spannableString.setSpan(styleBold,startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);

        profileList = findViewById(R.id.rv_list);
        profileList.setLayoutManager(new LinearLayoutManager(getContext()));
        final ArrayList<UserProfileFirstTimeModel> modelList = new ArrayList<>();

        // Rows follow the order of the add calls, and the second constructor keeps this same order
        // for its first seven rows.
        UserProfileFirstTimeModel name = new UserProfileFirstTimeModel("・氏名", bundle.getString("name"));
        modelList.add(name);

        UserProfileFirstTimeModel birthDay = new UserProfileFirstTimeModel("・生年月日", bundle.getString("birthday"));
        modelList.add(birthDay);

        UserProfileFirstTimeModel gender = new UserProfileFirstTimeModel("・性別", bundle.getString("gender"));
        modelList.add(gender);

        UserProfileFirstTimeModel bloodType = new UserProfileFirstTimeModel("・血液型", bundle.getString("bloodtype"));
        modelList.add(bloodType);

        UserProfileFirstTimeModel birthTime = new UserProfileFirstTimeModel("・出生時刻", bundle.getString("birthtime"));
        modelList.add(birthTime);

        UserProfileFirstTimeModel prefecture = new UserProfileFirstTimeModel("・出生地", bundle.getString("prefecture"));
        modelList.add(prefecture);

        UserProfileFirstTimeModel maritalStatus = new UserProfileFirstTimeModel("・婚姻状態", bundle.getString("maritalStatus"));
        modelList.add(maritalStatus);

        UserProfileFirstTimeAdapter adapter = new UserProfileFirstTimeAdapter(getContext(), modelList);
        profileList.setAdapter(adapter);

        editButton = findViewById(R.id.tv_edit);
        applyButton = findViewById(R.id.tv_apply);
        // Only this constructor overrides the button texts and weights; the second keeps whatever
        // the layout defines.
        editButton.setText("やり直す");
        editButton.setTypeface(null, Typeface.NORMAL);
        applyButton.setText("保存する");
        applyButton.setTypeface(null, Typeface.BOLD);

        // BillingHelper receives this dialog and an action number; 0 and 1 here and 2 and 3 in the
        // second constructor tell the two variants' clicks apart.
        editButton.setOnClickListener(new BillingHelper(this, 0));
        applyButton.setOnClickListener(new BillingHelper(this, 1));
    }

    /**
     * Builds its rows from the User model instead of a Bundle and never assigns titleView, which
     * stays null, so the title is whatever the layout provides.
     */
    public UserProfileDialog(Activity activity, User user, FortuneTeller fortuneTeller, ActionClickListener listener, View.OnClickListener clickListener) {
        super(activity, R.style.Theme_Transparent);
        setContentView(R.layout.dialog_user_profile_first_time);
        this.editListener = listener;
        this.clickListener = clickListener;

        profileList = findViewById(R.id.rv_list);
        profileList.setLayoutManager(new LinearLayoutManager(getContext()));

        final ArrayList<UserProfileFirstTimeModel> modelList = new ArrayList<>();

        // Every user field starts as the same placeholder and is replaced only when the user has
        // that value; an empty full name counts as missing.
        String name = "未入力";
        if (!user.getFullName().isEmpty()) {
            name = user.getFullName();
        }

        UserProfileFirstTimeModel namenen = new UserProfileFirstTimeModel("・氏名", name);
        modelList.add(namenen);

        String birthday = "未入力";
        if (user.hasBirthday()) {
            birthday = m3_2.b(user.getBirthday());
        }
        UserProfileFirstTimeModel birthDay = new UserProfileFirstTimeModel("・生年月日", birthday);
        modelList.add(birthDay);

        String gender = "未入力";
        if (user.hasGender()) {
            gender = m3_2.n(user.getGender());
        }
        UserProfileFirstTimeModel gender1 = new UserProfileFirstTimeModel("・性別", gender);
        modelList.add(gender1);

        String bloodType = "未入力";
        if (user.hasBloodType()) {
            bloodType = User.BloodTypeEnum.valueOf(Integer.valueOf(user.getBloodType()).intValue()).getName();
        }
        UserProfileFirstTimeModel bloodType1 = new UserProfileFirstTimeModel("・血液型", bloodType);
        modelList.add(bloodType1);

        String birthTime = "未入力";
        if (user.hasBirthtime()) {
            long birthTimeTemp = user.getBirthtime();
            birthTime = m3_2.e(m3_2.f(birthTimeTemp), m3_2.g(birthTimeTemp));
        }

        UserProfileFirstTimeModel birthTime1 = new UserProfileFirstTimeModel("・出生時刻", birthTime);
        modelList.add(birthTime1);

        String prefecture = "未入力";
        if (user.hasPrefecture()) {
            // Prefecture 0 gets its own fixed text; any other code is shifted down by one before
            // the lookup, so 13 is looked up as 12.
            if (user.getPrefecture() == 0) {
                prefecture = "不明";
            } else {
                prefecture = m3_2.v(user.getPrefecture() - 1, getContext());
            }
        }
        UserProfileFirstTimeModel prefecture1 = new UserProfileFirstTimeModel("・出生地", prefecture);
        modelList.add(prefecture1);

        String maritalStatus = "未入力";
        if (user.hasMaritalStatus()) {
            maritalStatus = m3_2.u(user.getMaritalStatus());
        }
        UserProfileFirstTimeModel maritalStatus1 = new UserProfileFirstTimeModel("・婚姻状態", maritalStatus);
        modelList.add(maritalStatus1);

        // Unlike the user fields this row has no placeholder: the label is used as returned, and
        // getMeta must not return null.
        String fortuneTellerMeta = fortuneTeller.getMeta().getPartnerInfoLabel();
        UserProfileFirstTimeModel fortuneInfo = new UserProfileFirstTimeModel("・相手情報", fortuneTellerMeta);
        modelList.add(fortuneInfo);

        UserProfileFirstTimeAdapter adapter = new UserProfileFirstTimeAdapter(getContext(), modelList);
        profileList.setAdapter(adapter);

        editButton = findViewById(R.id.tv_edit);
        applyButton = findViewById(R.id.tv_apply);

        editButton.setOnClickListener(new BillingHelper(this, 2));
        applyButton.setOnClickListener(new BillingHelper(this, 3));
    }

}
