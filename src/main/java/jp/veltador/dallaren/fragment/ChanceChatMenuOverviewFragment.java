/*
 * Builds the chance-purchase summary card. It fills the message and the yen/points line from a
 * JSON extra on the host activity's intent, and wires the take-chance button.
 */
package jp.veltador.dallaren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.UnreadCounts;

import jp.veltador.dallaren.R;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.ChanceProducts;

public class ChanceChatMenuOverviewFragment extends BaseFragment {
    public TextView minChanceView;
    public TextView maxChanceView;
    public LinearLayout takeChanceButton;

    public ChanceChatMenuOverviewFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chance_chat_menu_overview, null);
        minChanceView = (TextView) view.findViewById(R.id.tvMinChance);
        maxChanceView = (TextView) view.findViewById(R.id.tvMaxChance);
        takeChanceButton = (LinearLayout) view.findViewById(R.id.takeChanceBtn);

        boolean isExistChanceProducts = getActivity().getIntent().hasExtra("FortuneTellingChanceProducts");

        // These defaults are used when the extra is missing, does not parse, or lists no products.
        int maxValue = 500;
        int minValue = 480;

        if (isExistChanceProducts) {
            String chanceProductsMap = getActivity().getIntent().getStringExtra("FortuneTellingChanceProducts");
            ChanceProducts chanceProducts = (ChanceProducts) UnreadCounts.createGson().getConverter().fromJson(ChanceProducts.class, chanceProductsMap);
            if (chanceProducts != null && chanceProducts.getAndroidProducts().size() > 0) {
                // Only the last product in the list is used: its price goes into minValue and its
                // point amount into maxValue. A product priced 300 with 330 points shows
                // 300円で330ptGETできる！.
                AndroidProduct product = (AndroidProduct) chanceProducts.getAndroidProducts().get(chanceProducts.getAndroidProducts().size() - 1);
                minValue = product.getPrice();
                maxValue = product.getPointAmount();
            }

            if (chanceProducts != null) {
                // Set even when the product list is empty; if the extra is absent, the view keeps
                // its layout text.
                minChanceView.setText(chanceProducts.getChanceMessage());
            }
        }

        String chanceValue = String.format("＼運が良いと／\n%d円で%dptGETできる！", minValue, maxValue);
        maxChanceView.setText(chanceValue);

        takeChanceButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 15));

        return view;
    }

}
