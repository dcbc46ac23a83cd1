/*
 * Fills the teller header from the intent bundle, parses the bundled gift asset through loadGifts
 * into the gifts list, and passes that list to the grid's adapter. onCreate does all the setup.
 * The screen closes itself in onActivityResult once the preparation screen reports a sent gift.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.api.UnreadCounts;
import app.chat.ui.GiftAndMenuAdapter;
import app.util.ImageLoader;
import jp.veltador.dallaren.couchdb.model.GiftModel;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

/**
 * Gift shop for one teller, opened from the teller's profile with "TELLER_BUNDLE" (teller_avatar,
 * teller_name, teller_id). The gifts come from the bundled list assets/gifts.json; tapping one
 * opens GiftPreparationActivity (request 1000), which answers RESULT_GIFT_SENT once the gift went
 * out, and then this screen closes too.
 */
public class GiftListActivity extends SubHierarchyActivity {
    public static final int REQUEST_PREPARATION = 1000;
    public static final int RESULT_GIFT_SENT = 10000;

    /**
     * Filled before the adapter is created in onCreate, and then given to the adapter as this same
     * list object.
     */
    public final ArrayList<GiftModel> gifts = new ArrayList<>();
    public GiftAndMenuAdapter giftAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        setTitle("ギフトを贈る");

        Bundle teller = getIntent().getBundleExtra("TELLER_BUNDLE");
        // Without the bundle, the header keeps whatever the layout shows, and the gifts still
        // load.
        if (teller != null) {
            ((TextView) findViewById(R.id.tvTellerName)).setText(teller.getString("teller_name", ""));
            ImageLoader.loadImage(this, teller.getString("teller_avatar"), (ImageView) findViewById(R.id.ivTellerAvatar), false);
        }

        gifts.addAll(loadGifts());
        giftAdapter = new GiftAndMenuAdapter(this, gifts);
        ((GridView) findViewById(R.id.gvGift)).setAdapter(giftAdapter);
    }

    /** Reads the gift list shipped with the app; a missing or broken file gives an empty shop. */
    public final ArrayList<GiftModel> loadGifts() {
        ArrayList<GiftModel> list = new ArrayList<>();
        try (InputStream in = getAssets().open("gifts.json")) {
            // available() sizes the buffer from what the asset stream reports up front. The loop
            // then reads until the buffer is full or the stream ends, and only the bytes read are
            // decoded. For example, a report of 0 gives an empty string, which JSONArray rejects,
            // so the list comes back empty.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // read returns -1 at end of stream, and stopping here keeps read equal to the
                // number of bytes actually filled.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONArray array = new JSONArray(new String(bytes, 0, read, StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                // Each element is turned back into JSON text and mapped to a GiftModel, one
                // element at a time.
                list.add((GiftModel) UnreadCounts.createGson().getGson().fromJson(GiftModel.class, array.getJSONObject(i).toString()));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancel or any other result leaves the shop open for choosing
        // another gift.
        if (requestCode == REQUEST_PREPARATION && resultCode == RESULT_GIFT_SENT) {
            finish();
        }
    }
}
