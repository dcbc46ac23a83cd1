package jp.veltador.dallaren;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.text.NumberFormat;

import app.util.ImageLoader;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

/**
 * Confirms one gift for one teller before it is sent. Extras: "TELLER_BUNDLE" (teller_avatar,
 * teller_name, teller_id) and "GIFT_BUNDLE" (gift_id, gift_image, gift_point, gift_name). The send
 * button posts the gift (ActionClickListener action 4); once the server reports it sent, the
 * thanks screen opens and this screen closes with result 10000.
 */
public class GiftPreparationActivity extends SubHierarchyActivity {
    public long tellerId;
    public int giftId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_preparation);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        setTitle("ギフトを贈る");

        Bundle teller = getIntent().getBundleExtra("TELLER_BUNDLE");
        if (teller != null) {
            tellerId = teller.getLong("teller_id", 0L);
            ((TextView) findViewById(R.id.tvTellerName)).setText(teller.getString("teller_name", ""));
            ImageLoader.loadImage(this, teller.getString("teller_avatar"), (ImageView) findViewById(R.id.ivTellerAvatar), false);
        }
        Bundle gift = getIntent().getBundleExtra("GIFT_BUNDLE");
        if (gift != null) {
            giftId = gift.getInt("gift_id", 0);
            ((TextView) findViewById(R.id.tvGiftName)).setText(gift.getString("gift_name", ""));
            ((TextView) findViewById(R.id.tvPointPerGift)).setText(
                    String.format("%spt", NumberFormat.getNumberInstance().format(gift.getInt("gift_point", 0))));
            // The gift picture is a drawable named by the gift, as in the gift grid.
            int resId = getResources().getIdentifier(gift.getString("gift_image", ""), "drawable", getPackageName());
            if (resId > 0) {
                ((ImageView) findViewById(R.id.ivGift)).setImageResource(resId);
            }
        }

        findViewById(R.id.btnSendGift).setOnClickListener(new ActionClickListener(this, 4));

        // "やめる" closes this screen and goes back to the gift list.
        TextView cancelView = (TextView) findViewById(R.id.tvCancel);
        SpannableString cancel = new SpannableString("やめる");
        cancel.setSpan(new LinkClickSpan(this, 1), 0, cancel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancelView.setText(cancel);
        cancelView.setMovementMethod(LinkMovementMethod.getInstance());
        cancelView.setHighlightColor(Color.TRANSPARENT);
    }
}
