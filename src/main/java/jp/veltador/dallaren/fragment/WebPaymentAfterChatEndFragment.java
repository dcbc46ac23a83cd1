/*
 * Shows the after-chat web payment prompt, inflating its layout and attaching the click handler to
 * its single button.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.veltador.dallaren.R;

public class WebPaymentAfterChatEndFragment extends BaseFragment {

    public WebPaymentAfterChatEndFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not used for
        // its layout params.
        View view = inflater.inflate(R.layout.fragment_web_payment_after_chat_end, null);
        LinearLayout openWebPaymentButton = (LinearLayout) view.findViewById(R.id.openWebPaymentBtn);

        openWebPaymentButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 22));

        return view;
    }

}
