package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.billing.InAppPurchaseManager;
import app.billing.Pausable;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.PointPurchaseFragment;
import jp.veltador.dallaren.fragment.ProductActionListener;

/**
 * Point purchase screen: hosts PointPurchaseFragment and runs the in-app purchase of the product
 * the user taps. Extras: "extra_via" (where the screen was opened from, read by the fragment) and
 * "extra_go_back_when_payment_complete" (close the screen once a purchase has been credited).
 * Pending purchases are restored when the screen opens.
 */
public class PointTypePurchaseActivity extends SubHierarchyActivity implements ProductActionListener, Pausable {

    /** Request code of the external web payment started from a purchase link. */
    public static final int REQUEST_EXTERNAL_PAYMENT = 10000;

    public InAppPurchaseManager purchaseManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        actionBarHelper.setMode(7);
        TextView titleView = getSupportActionBar().getCustomView().findViewById(R.id.tvTitleTextView);
        titleView.setText("ポイント購入");
        actionBarHelper.refresh();

        setupContent(savedInstanceState);

        purchaseManager = new InAppPurchaseManager(this);
        purchaseManager.running = true;
        // Restored quietly: only a restore the user asks for reports that nothing was left.
        purchaseManager.finished = true;
        purchaseManager.consumeCallback = this;
        purchaseManager.restorePurchases();
    }

    public int getLayoutId() {
        return R.layout.activity_point_type_purchase;
    }

    /** Adds the purchase list; a recreated screen keeps the fragment the manager restored. */
    public void setupContent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, new PointPurchaseFragment()).commit();
        }
    }

    /** The purchase list on screen, or null while it is not attached. */
    public PointPurchaseFragment getPurchaseFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        return fragment instanceof PointPurchaseFragment ? (PointPurchaseFragment) fragment : null;
    }

    @Override
    public void onProductSelected(AndroidProduct product) {
        AndroidProduct.cacheSpecialProduct(product, this);
        purchaseManager.startPurchase(product.getPrice(), product.getProductUid());
    }

    /**
     * A receipt is stored for this product, so an earlier purchase never finished: the user is
     * asked to resume it rather than to buy again.
     */
    @Override
    public void onProductPurchased(AndroidProduct product) {
        if (InAppBillingReceipt.loadReceipt(this, product.getProductUid()) == null || isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("確認")
                .setMessage("前回の購入手続きが完了していません。購入手続きを再開しますか？")
                .setPositiveButton(getString(R.string.OK), new MultiPurposeDialogClickListener(getResumeDialogKind(), this, product))
                .setNegativeButton(getString(R.string.CANCEL), null)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** MultiPurposeDialogClickListener kind that calls back into this class. */
    public int getResumeDialogKind() {
        return 2;
    }

    /** Sends the receipts left over by an interrupted purchase again. */
    @Override
    public void onRetry() {
        purchaseManager.finished = false;
        purchaseManager.restorePurchases();
    }

    /** Loads the product list again, for example after a rewarded ad granted points. */
    @Override
    public void onShowProducts() {
        PointPurchaseFragment fragment = getPurchaseFragment();
        if (fragment != null) {
            fragment.refreshData(false);
        }
        actionBarHelper.refresh();
    }

    @Override
    public void onClose() {
        finish();
    }

    /** Called by the purchase manager once a purchase has been verified and credited. */
    @Override
    public void resume() {
        actionBarHelper.refresh();
        if (getIntent().getBooleanExtra("extra_go_back_when_payment_complete", false)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        onShowProducts();
    }

    @Override
    public void pause() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the external web payment: the balance and the offers may have changed.
        if (requestCode == REQUEST_EXTERNAL_PAYMENT) {
            onShowProducts();
        }
    }

    @Override
    public void onBackPressed() {
        // While a purchase is in progress, back is swallowed.
        if (purchaseManager.isPurchasing()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (purchaseManager.isPurchasing()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (purchaseManager != null) {
            purchaseManager.stopBilling();
        }
        super.onDestroy();
    }
}
