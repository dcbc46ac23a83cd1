/*
 * Runnable whose kind picks one of three steps in purchase recovery. Kind 0 looks at the fetched
 * product list in payload and at the locally saved receipts. From these it decides whether to
 * report that nothing is left, restore at once, or ask the user through a dialog. Kind 1 cleans up
 * after a failed fetch of unconsumed products, and any other kind shows a cannot-connect toast.
 * Kinds 0 and 1 reach the InAppPurchaseManager through the BillingCallback held as the UserPrefs'
 * source.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

import app.logging.Logger2;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.UralaPostReviewActivity;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;

public final class RestoreTask implements Runnable
{
    public final int kind;
    public final Object owner;
    public final Object payload;
    
    /**
     * With kind 0 or 1, owner is read as a UserPrefs whose source is a BillingCallback; with any
     * other kind it is cast to Activity.
     */
    public RestoreTask(final UserPrefs userPrefs, final Object payload, final int kind) {
        this.kind = kind;
        this.owner = userPrefs;
        this.payload = payload;
    }

    /**
     * Kind 2 has no case of its own, so a task built from an Activity always takes the default
     * branch.
     */
    public RestoreTask(final Activity activity) {
        this.kind = 2;
        this.payload = null;
        this.owner = activity;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Server could not be reached: tell the user
                androidx.media3.common.f_2.r(payload);
                final Activity activity = (Activity)this.owner;
                final Context context = (Context)activity;
                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, (CharSequence)activity.getString(R.string.can_not_connect_to_server), 1).show();
                return;
            }

            case 1: {
                // Fetching the not yet consumed products failed
                final UserPrefs owner1 = (UserPrefs) owner;
                final InAppPurchaseManager manager = ((BillingCallback) owner1.source).manager;
                final Activity activity = manager.activity;
                androidx.media3.common.f_2.r(payload);
                // Same cleanup as PurchaseListener's kind-0 failure: an error toast, purchasing
                // cleared, the billing start posted, and any consumeCallback paused.
                manager.activity.runOnUiThread(new ConnectErrorToast(activity));
                manager.purchasing = false;
                InAppPurchaseManager.postBillingStart(manager);
                if (manager.consumeCallback != null) {
                    Logger2.getInstance().log("Getting not consumed products failed");
                    manager.consumeCallback.pause();
                }
                return;
            }

            case 0: {
                final UserPrefs owner1 = (UserPrefs) owner;
                final InAppPurchaseManager manager = ((BillingCallback) owner1.source).manager;
                // Nothing is shown for a destroyed activity, since every path below may open a
                // dialog on it.
                if (manager.activity.isDestroyed())
                    return;

                final ArrayList payload1 = (ArrayList) this.payload;
                final InAppPurchaseManager manager2 = ((BillingCallback) owner1.source).manager;
                final ArrayList pendingReceipts = manager2.pendingReceipts;
                final Activity activity2 = manager2.activity;
                boolean hasAny = false;
                int i = 0;
                // The scan stops at the first pending product with a saved receipt. For example,
                // with pending [A, B] and a receipt only for B, hasAny is set on the second check.
                while (true) {
                    if (i >= pendingReceipts.size()) {
                        break;
                    }
                    if (InAppBillingReceipt.hasReceipt(activity2, ((AndroidProduct) pendingReceipts.get(i)).getProductUid())) {
                        hasAny = true;
                        break;
                    }
                    i++;
                }

                // Nothing to recover means no saved receipt and an empty product list. In that
                // case finished decides between returning quietly and showing an "updated" dialog
                // that points the user to the inquiry form.
                if (!hasAny && payload1.size() == 0) {
                    final InAppPurchaseManager manager3 = ((BillingCallback) owner1.source).manager;
                    if (manager3.finished) {
                        manager3.purchasing = false;
                        InAppPurchaseManager.postBillingStart(manager3);
                        // On the quiet path consumeCallback is paused only for a
                        // UralaPostReviewActivity; the dialog path below pauses it for any
                        // activity.
                        if (((BillingCallback) owner1.source).manager.activity instanceof UralaPostReviewActivity) {
                            final InAppPurchaseManager manager4 = ((BillingCallback) owner1.source).manager;
                            if (manager4.consumeCallback != null) {
                                manager4.consumeCallback.pause();
                            }
                        }
                        return;
                    }

                    new AlertDialog.Builder(((BillingCallback) owner1.source).manager.activity)
                            .setTitle("更新しました")
                            .setMessage("もし反映されていない場合は、お手数ですがお問い合わせよりご連絡ください").setNegativeButton("閉じる", null)
                            .show();
                    final InAppPurchaseManager manager5 = ((BillingCallback) owner1.source).manager;
                    manager5.purchasing = false;
                    InAppPurchaseManager.postBillingStart(manager5);
                    if (((BillingCallback) owner1.source).manager.consumeCallback != null) {
                        ((BillingCallback) owner1.source).manager.consumeCallback.pause();
                    }
                    return;
                }

                final InAppPurchaseManager manager6 = ((BillingCallback) owner1.source).manager;
                // With running set, the products in payload are queried right away with a new
                // BillingCallback. Otherwise a dialog that cannot be cancelled asks the user to
                // press the restore button, and its DialogClickListener receives the same list.
                if (manager6.running) {
                    manager6.queryProducts(payload1, new BillingCallback(manager6));
                } else {
                    final AlertDialog.Builder positiveButton = new AlertDialog.Builder(((BillingCallback) owner1.source).manager.activity)
                            .setTitle("未反映のポイントがあります")
                            .setMessage("更新ボタンを押してポイントを反映してください").setPositiveButton(((BillingCallback) owner1.source).manager.activity.getString(R.string.restore_start), new DialogClickListener(this, payload1, 0));
                    final Dialog dialog = positiveButton.create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                }

                // Reached after either branch, so the billing start is posted whether the query
                // began or the dialog is waiting.
                InAppPurchaseManager.postBillingStart(((BillingCallback) owner1.source).manager);
                return;
            }
        }
    }
}
