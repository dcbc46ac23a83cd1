/*
 * Shows the after-chat prompt to register as a user, with a register button and a hint whose
 * inquiry phrase is clickable.
 */
package jp.veltador.dallaren.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.veltador.dallaren.LinkClickSpan;
import jp.veltador.dallaren.R;

public class UserRegisterFlowAfterChatEndFragment extends BaseFragment {
    public LinearLayout openRegisterButton;
    public TextView hintView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_register_flow_after_chat_end, null);
        openRegisterButton = (LinearLayout) view.findViewById(R.id.openUserRegisterBtn);
        hintView = (TextView) view.findViewById(R.id.tvHint);

        // ヒントメッセージの設定
        SpannableString spannableStringEndMessage = new SpannableString("※ユーザー登録の方法が分からない場合はお問い合わせください");
        // Offsets 19 to 25 cover お問い合わせ, the six characters starting at お. The exclusive flags
        // keep text inserted at either edge out of the link.
        spannableStringEndMessage.setSpan(new LinkClickSpan(this, 9),  19, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.setText(spannableStringEndMessage);
        // LinkMovementMethod routes taps to the clickable span, and the transparent highlight
        // hides the selection color shown while it is pressed.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setHighlightColor(Color.TRANSPARENT);

        openRegisterButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 21));

        return view;
    }

}
