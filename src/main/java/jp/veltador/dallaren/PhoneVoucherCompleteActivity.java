/*
 * Confirmation screen for a phone voucher. It reads a teller id from the intent, and for a
 * positive id it starts an asynchronous load of that teller, then underlines and wires the close
 * button. The back key is swallowed and the home button is disabled, so the screen is left through
 * its buttons. Activity results and permission results are forwarded to resultHandler only once
 * that field has been set.
 */
package jp.veltador.dallaren;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import request.TellerRequest;
import app.api.AsyncLoader;
import app.api.TellerActions;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;

public class PhoneVoucherCompleteActivity extends SubHierarchyActivity {
    public int tellerId = 0;
    public FortuneTeller teller = null;
    public TellerActions resultHandler = null;

    public Button goButton = null;
    public Button closeButton = null;
    public ImageView avatarView = null;

    public static final int NO_VALUE = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The field is copied to a local before the null check, so the same reference is both
        // checked and used.
        final TellerActions actions = this.resultHandler;
        if (actions != null) {
            actions.handleActivityResult(requestCode, resultCode);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_voucher_complete);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        this.setupToolbar(toolbar);
        actionBarHelper.setMode(10);

        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        {
            final Intent intent = getIntent();
            this.tellerId = intent.getIntExtra("EXTRA_TELLER_ID", NO_VALUE);
            // A missing, zero or negative id ends onCreate early. The buttons and avatar fields
            // then stay null and no load starts, leaving only the toolbar set up.
            if (this.tellerId <= 0) {
                return;
            }
        }

        goButton = (Button) findViewById(R.id.btnGo);
        closeButton = (Button) findViewById(R.id.btnClose);
        avatarView = (ImageView) findViewById(R.id.ivTellerAvatar);

        // OR-ing the underline flag adds it while keeping the button's existing paint flags.
        closeButton.setPaintFlags(closeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        closeButton.setOnClickListener(new MultiActionClickListener(this, 15));
        final FortuneTellerLoadCallback2 loadCallback = new FortuneTellerLoadCallback2(this);
        final TellerRequest model = new TellerRequest(this.tellerId);
        final Void[]
                params = {};
        // The request object carries the teller id, and the loader runs with an empty parameter
        // array.
        new AsyncLoader(model, loadCallback, this, true).execute(params);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so it cannot dismiss this screen. All
                // other keys go to the base class.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base implementation is not called, so permission results reach only the handler.
        final TellerActions handler = this.resultHandler;
        if (handler != null) {
            handler.onPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
