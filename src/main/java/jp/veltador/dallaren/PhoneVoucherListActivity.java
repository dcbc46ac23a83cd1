/*
 * Lists phone vouchers for one teller. The teller id comes from a bundle nested in the intent. A
 * RecyclerView shows the vouchers list through VoucherAdapter, with a PhoneVoucherListCallback as
 * the adapter's listener. For a nonzero id, one asynchronous load is started with another
 * PhoneVoucherListCallback as its callback. A reject button gets a click listener, and a matching
 * result from request code 1000 closes this screen.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.chat.ui.VoucherAdapter;
import app.api.AsyncLoader;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import app.net.IntModel;

public class PhoneVoucherListActivity extends SubHierarchyActivity {
    public RecyclerView recyclerView = null;
    public VoucherAdapter adapter = null;
    public Button rejectButton = null;

    /**
     * Because the field is final, this one list object is the one handed to the adapter for the
     * activity's lifetime.
     */
    public final ArrayList vouchers = new ArrayList<>();
    public int tellerId = 0;
    public boolean loadStarted = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen closes only when request 1000 returns RESULT_OK with simply_finish set to
        // true. Any other result leaves the list open.
        if ((requestCode == 1000) && (resultCode == RESULT_OK)) {
            if (data != null) {
                if (data.getBooleanExtra("simply_finish", false) == true) {
                    finish();
                }
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_voucher_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            this.setupToolbar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        {
            final Intent intent = getIntent();
            final Bundle bundle = intent.getBundleExtra("BUNDLE_EXTRA");
            if (bundle != null) {
                // Without the bundle or the key, tellerId stays 0 and the load below is skipped.
                this.tellerId = bundle.getInt("BUNDLE_EXTRA_TELLER_ID", 0);
            }
        }

        // The flag is reset on every onCreate, so a recreated activity loads again. Within one
        // onCreate, the guard below then depends only on the teller id.
        this.loadStarted = false;
        recyclerView = (RecyclerView) findViewById(R.id.rvVoucherList);
        rejectButton = (Button) findViewById(R.id.btnRejectVoucher);

        adapter = new VoucherAdapter(this, this.vouchers);
        adapter.listener = new PhoneVoucherListCallback(this);

        final RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(this.adapter);

        rejectButton.setOnClickListener(new MultiActionClickListener(this, 17));
        if ((this.loadStarted == false) && (this.tellerId != 0)) {
            this.loadStarted = true;
            final PhoneVoucherListCallback loadCallback = new PhoneVoucherListCallback(this);
            // The model is built from the teller id and the fixed value 20.
            final IntModel model = new IntModel(this.tellerId, 20);
            final Void[]
                    params = {};
            new AsyncLoader(model, loadCallback, this, true).execute(params);
        }

    }
}
