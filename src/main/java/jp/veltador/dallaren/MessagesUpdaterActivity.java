/*
 * Shows a chat-style message list for one fortune-telling history and keeps it current by polling,
 * while deciding when to offer point products. The history arrives as JSON in the intent. While
 * timers are enabled, onResume starts a Timer whose task runs every three seconds and also fetches
 * at once; onPause cancels both. onMessagesLoaded merges only the new part of a fetched batch into
 * the shared list, then compares the user's points with thresholds to pick the chance product,
 * first-purchase or recommend dialog. next() handles a finished purchase: it moves to the next
 * product and confirms the purchase.
 */
package jp.veltador.dallaren;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import app.ui.ActionBarHelper;
import app.chat.ui.MessageAdapter;
import app.api.ApiRequest;
import app.api.ApiTask;
import app.api.UnreadCounts;
import app.billing.InAppPurchaseManager;
import app.billing.PagerControl;
import app.billing.UserPrefs;
import app.dialog.ChancePointDialog;
import app.dialog.FirstTimePurchaseDialog;
import app.dialog.RecommendPurchaseDialog;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.ChanceProducts;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;
import jp.veltador.dallaren.couchdb.model.Message;
import app.receiver.AdHost;
import app.sensor.SessionStore;
import app.net.stream.AbstractStream;
import app.support.AppHelpers;

/**
 * メッセージを定期的に取得して一覧に反映する画面
 */
public class MessagesUpdaterActivity extends DallaRenBaseActivity implements PagerControl
{
    /**
     * デフォルトの商品表示の位置
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * 鑑定履歴
     */
    public FortuneTellingHistoryShort fortuneTelling = null;

    /**
     * メッセージ一覧リスト
     */
    public ArrayList<Message> messages = null;
    /**
     * アプリ内課金処理クラス
     */
    public InAppPurchaseManager purchaseManager;
    public AdHost loader = null;

    /**
     * チャンス商品一覧
     */
    public ChanceProducts chanceProducts = null;
    /**
     * 商品表示ダイアログ
     */
    public ChancePointDialog purchaseDialog;
    /**
     * 定期処理のTimerTask
     */
    public SessionStore timerTask;

    /**
     * Timer動作許可フラグ
     */
    public Boolean timersEnabled = true;
    public long lastUpdateTime = 0;

    /**
     * removePendingMessage takes this message out of the list and resets the field to null, so a
     * second call does nothing.
     */
    public Message pendingMessage = null;

    public long lastRequestTime = 0;

    public long lastRollTime = 0;

    /**
     * 定期処理のTimer
     */
    public Timer timer;

    /**
     * 表示中の商品の位置
     */
    public int productIndex;

    /**
     * チャンス商品取得リクエスト時のリクエストID
     */
    public long requestId;

    /**
     * このフラグが有効の場合は商品表示ダイアログを表示しない
     */
    public boolean fromChatChance = false;

    /**
     * リスト画面
     */
    public ListView listView;
    /**
     * リストアダプタ
     */
    public MessageAdapter messageAdapter;
    public ImageButton imageButton;

    /**
     * ActionBar操作系まとめて
     */
    public ActionBarHelper helper;

    /**
     * 購入を促すダイアログ
     */
    public FirstTimePurchaseDialog confirmDialog;

    /**
     * trueの場合は購入を促すダイアログを表示しない
     */
    public boolean recommendShown;

    /**
     * 購入推奨ダイアログを表示済みのフラグ
     */
    public boolean recommendDialogShown = false;

    /**
     * 前回のポイント
     */
    public long lastPoints;

    /**
     * 購入推奨ダイアログ
     */
    public RecommendPurchaseDialog chancePriceDialog;

    /**
     * trueの場合は購入完了時に解析用のログを送る
     */
    public boolean purchaseFromChatChance = false;
    /** True when the last request has no chance point to show. */
    public boolean hasPendingRequest = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The adapter is given this same list, so rows added to messages appear after
        // notifyDataSetChanged.
        messages = new ArrayList<Message>();
        loader = new AdHost(9, this, this);
        messageAdapter = new MessageAdapter(this, messages);

        String parcelable = getIntent().getStringExtra("FortuneTellingHistoryShort");
        // refreshMessages and fetchLatestMessages read this history's id, so they depend on this
        // extra parsing to a history.
        FortuneTellingHistoryShort history = (FortuneTellingHistoryShort) UnreadCounts.createGson().getConverter()
            .fromJson(FortuneTellingHistoryShort.class, parcelable);
        fortuneTelling = history;

        // The teller's id, a fixed query string and the avatar URL go into the adapter only when
        // the history carries teller data.
        if(history != null && history.getTellerShort() != null)
        {
            messageAdapter.unreadCount = (int) history.getTellerShort().getId();
            messageAdapter.lastQuery = "chat_teller_icon";
            messageAdapter.iconUrl = history.getTellerShort().getAvatarUrl();
        }

        // ActionBar関連
        helper = new ActionBarHelper(this);

        purchaseManager = new InAppPurchaseManager(this);
        // This activity is the purchase callback; a finished purchase comes back through next().
        purchaseManager.purchaseCallback = this;

        // 次回表示時はダイアログを出さないようにする
        if(savedInstanceState != null)
        {
            // Restores whether the recommend dialog was already shown, so recreating the screen
            // does not show it again.
            recommendDialogShown = savedInstanceState.getBoolean("INSTANCE_STATE_POPUP_PURCHASE_RECOMMEND_DIALOG_SHOW");
        }

        // Starting point balance; onMessagesLoaded compares against it to notice a change in
        // points.
        lastPoints = IxrerexApp.getLoggedInUser().getPoints();
    }

    @Override
    public void onDestroy()
    {
        // Closes the chance product and first-purchase dialogs; the recommend dialog is closed
        // separately just below.
        dismissDialogs();

        if(chancePriceDialog != null && chancePriceDialog.isShowing())
        {
            chancePriceDialog.dismiss();
        }

        if(purchaseManager != null)
        {
            purchaseManager.stopBilling();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        // Cancels only when timers are enabled, which matches onResume, since it creates the timer
        // and task only in that case.
        if(timersEnabled)
        {
            Log.e("PAUSE", "TIMERS!");
            if(timerTask != null)
            {
                timerTask.cancel();
            }

            if(timer != null)
            {
                // A cancelled java.util.Timer cannot be scheduled again, so onResume always
                // creates a new Timer and a new task.
                timer.cancel();
            }
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        helper.updatePoints();

        // 商品表示ダイアログを表示すべきかどうかの設定
        if(getIntent().hasExtra("EXTRA_RECOMMEND_PURCHASE_DIALOG") == false && chanceProducts != null)
        {
            // Runs only when the intent has no recommend extra and chance products are loaded.
            UserPrefs prefs = new UserPrefs(IxrerexApp.instance);
            // The chance price flag is set only with at least 150 points and the product_purchased
            // preference; for example, 200 points and no earlier purchase clears it.
            if(IxrerexApp.getLoggedInUser().getPoints() >= 150L
                && ((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("product_purchased", false))
            {
                prefs.setShowChancePrice(true);
            }
            else
            {
                prefs.setShowChancePrice(false);
            }
        }

        if(timersEnabled)
        {
            Log.e("RESUME", "TIMERS!");
            timerTask = new SessionStore(this);

            timer = new Timer();
            // The first run comes after 3000 ms, then one every 3000 ms until onPause cancels the
            // timer.
            timer.schedule(timerTask, 3000, 3000);

            // Fetches right away, so the list does not wait for the first timer tick.
            fetchLatestMessages();
        }
        else
        {
            // Without timers, the list is loaded once per resume, through callback mode 0 instead
            // of mode 1.
            refreshMessages();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("INSTANCE_STATE_POPUP_PURCHASE_RECOMMEND_DIALOG_SHOW", recommendDialogShown);
    }

    /**
     * チャンス商品の表示
     */
    public final void showPurchaseDialog()
    {
        // Returns without showing anything when the user came from the chat chance flow or when
        // there are no patterns.
        if(fromChatChance)
        {
            return;
        }
        else if(chanceProducts.getPatterns().size() == 0)
        {
            return;
        }

        // The pattern at productIndex gives a product id, and that id keys the product map, so
        // productIndex must lie inside the pattern list; pickRandomProduct and next keep it there
        // for the list they saw.
        int currentProductId = (Integer) chanceProducts.getPatterns().get(productIndex);
        AndroidProduct product = (AndroidProduct) chanceProducts.getAndroidProducts().get(currentProductId);

        // The dialog is built only on the first call, with the product picked at that time, and
        // later calls reuse it as it is.
        if(purchaseDialog == null)
        {
            purchaseDialog = new ChancePointDialog(MessagesUpdaterActivity.this, product,
                new DispatchingClickListener(2, MessagesUpdaterActivity.this, product),
                new MessagesUpdaterClickListener(this, 0));

            purchaseDialog.setOnShowListener(new MessagesUpdaterShowListener(this, 0));
            purchaseDialog.setCanceledOnTouchOutside(false);
        }

        if(!isFinishing())
        {
            purchaseDialog.show();
        }

        UserPrefs pref = new UserPrefs(IxrerexApp.instance);
        // Clears the chance price flag after each attempt, so the dialog can return only after
        // something sets the flag again, such as next().
        pref.setShowChancePrice(false);
    }

    /**
     * メッセージをダイアログで表示する
     */
    public final void showMessageDialog(String inMessage)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(MessagesUpdaterActivity.this);
        builder.setMessage (inMessage);
        builder.setPositiveButton("はい", new MessagesDialogClickListener(this, 0));
        builder.create().show();
    }

    /**
     * 購入を促すダイアログ
     */
    public final void showRecommendDialog()
    {
        // 表示済みの場合はなにもしない
        if(confirmDialog != null && confirmDialog.isShowing())
        {
            // Returns while the dialog is already on screen, so it is never shown twice.
            return;
        }

        if(confirmDialog == null)
        {
            confirmDialog = new FirstTimePurchaseDialog(
                MessagesUpdaterActivity.this,
                new MessagesUpdaterClickListener(this, 1),
                new MessagesUpdaterClickListener(this, 2));

            confirmDialog.setOnShowListener(new MessagesUpdaterShowListener(this, 1));
            confirmDialog.setCanceledOnTouchOutside(false);
            // Outside taps and the back key do not close it; it closes through its own buttons or
            // through dismissDialogs.
            confirmDialog.setCancelable(false);
        }

        if(!isFinishing())
        {
            confirmDialog.show();
        }
    }

    /**
     * The recommend dialog gives way to the other two: it returns while either of them is showing,
     * and otherwise replaces any earlier instance.
     */
    public final void showChancePriceDialog()
    {
        // 商品表示ダイアログ、購入を促すダイアログ表示中の場合はなにもしない
        if((purchaseDialog != null && purchaseDialog.isShowing())
            || (confirmDialog != null && confirmDialog.isShowing()))
        {
            return;
        }

        if(chancePriceDialog != null)
        {
            // Rebuilt each time because the point balance is passed in when it is constructed.
            chancePriceDialog.dismiss();
            chancePriceDialog = null;
        }

        chancePriceDialog = new RecommendPurchaseDialog((int) IxrerexApp.getLoggedInUser().getPoints(),
            MessagesUpdaterActivity.this,
            new MessagesUpdaterClickListener(this, 3),
            new MessagesUpdaterClickListener(this, 4));

        chancePriceDialog.setCanceledOnTouchOutside(false);

        if(!isFinishing())
        {
            chancePriceDialog.show();
        }
    }

    /**
     * 商品表示位置のランダム選択
     */
    public final void pickRandomProduct()
    {
        // Falls back to the first product when no patterns are loaded; otherwise it picks
        // uniformly, for example an index from 0 to 3 with 4 patterns, since Math.random stays
        // below 1.
        productIndex = DEFAULT_POSITION;

        if(chanceProducts != null && chanceProducts.getPatterns().size() > 0)
        {
            productIndex = (int) (Math.random() * chanceProducts.getPatterns().size());
        }
    }

    /**
     * メッセージの一覧の最下段へスクロール
     */
    public final void scrollToBottom()
    {
        // Scrolls only when the list has at least two rows.
        if(listView != null && messageAdapter != null && messageAdapter.getCount() > 1)
        {
            listView.smoothScrollToPosition(messageAdapter.getCount());
        }
    }

    /**
     * 商品の購入処理を開始する
     */
    public final void purchaseProduct(AndroidProduct product)
    {
        AndroidProduct.cacheSpecialProduct(product, this);

        String productUid = product.getProductUid();
        int price = product.getPrice();

        // 購入前に完了していない購入がないかどうかを判定する
        if(InAppBillingReceipt.hasReceipt(this, productUid))
        {
            // A stored receipt for this product marks an earlier purchase that did not finish, and
            // the user is asked whether to resume it instead of starting a new one; if the receipt
            // loads as null, no dialog opens and no purchase starts.
            if(InAppBillingReceipt.loadReceipt(this, productUid) != null)
            {
                AlertDialog restoredDialog = new AlertDialog.Builder(this)
                    .setTitle("確認")
                    .setMessage("前回の購入手続きが完了していません。購入手続きを再開しますか？")
                    .setPositiveButton(getString(R.string.OK), new ConfirmDialogListener(this, productUid, price, 1))
                    .setNegativeButton(getString(R.string.CANCEL), null)
                    .create();
                restoredDialog.setCanceledOnTouchOutside(false);
                restoredDialog.show();
            }
        }
        else
        {
            // 決済フロー開始
            purchaseManager.startPurchase(price, productUid);
        }
    }

    /**
     * メッセージの取得
     */
    public final void refreshMessages()
    {
        // fetchLatestMessages sends the same request with mode 1, so the two methods differ only
        // in how the callback handles the result.
        MessagesUpdaterCallback callback = new MessagesUpdaterCallback(this, 0);
        ApiTask updateApiTask =
            new ApiTask(new com.google.android.gms.internal.ads.e_2(fortuneTelling.getId(), 19),
                callback, this, false);
        updateApiTask.execute();
    }

    public final boolean hasUnreadMessage()
    {
        for(int i = 0; i < messages.size(); i++)
        {
            Message loop = messages.get(i);

            // True as soon as one of the user's own messages has read status 0.
            if(AbstractStream.isMyMessage(loop) && loop.getReadStatus() == 0)
            {
                return true;
            }
        }

        return false;
    }

    /** After the user chose to leave the chat: the messages are fetched again. */
    public void onPointsUpdated()
    {
        refreshMessages();
    }

    public void updateViews()
    {
    }

    /**
     * 最新のメッセージの取得
     */
    public final void fetchLatestMessages()
    {
        MessagesUpdaterCallback callback = new MessagesUpdaterCallback(this, 1);
        ApiTask updateApiTask =
            new ApiTask(new com.google.android.gms.internal.ads.e_2(fortuneTelling.getId(), 19),
                callback, this, false);
        updateApiTask.execute();
    }

    /**
     * 取得したメッセージから、以前のメッセージとの差分を一覧に追加する
     */
    public final void onMessagesLoaded(ArrayList<Message> inLatest)
    {
        helper.updatePoints();

        // An empty batch only refreshes the list; none of the dialog checks below run.
        if(inLatest.size() == 0)
        {
            messageAdapter.notifyDataSetChanged();
            return;
        }

        Boolean hasUnreadTeller = false;
        ArrayList<Message> onlyNewOnes = new ArrayList<Message>();

        // The size before merging; 0 marks the first load, which takes the whole batch unfiltered
        // and selects its last row.
        int currentCount = messages.size();
        if(currentCount != 0)
        {
            // 一番新しい占い師メッセージを見つける
            Message lastMessage = null;
            // Walks back from the end to the newest message that is neither the user's own nor
            // pending; its creation time is the cutoff for the teller's messages.
            for(int i = currentCount - 1; i >= 0; i--)
            {
                Message candidate = messages.get(i);
                if(AbstractStream.isMyMessage(candidate) == false && candidate.isPending() == false)
                {
                    lastMessage = candidate;
                    break;
                }
            }

            for(Message loopMessage : inLatest)
            {
                // The user's own messages are kept whenever they are displayable, with no time
                // check. Teller messages are kept when they are newer than the cutoff, when they
                // are pending, or when there is no cutoff; for example, with a cutoff of 100,
                // teller messages created at 90 and 120 keep only 120.
                if(AbstractStream.isMyMessage(loopMessage))
                {
                    if(loopMessage.isDisplayable())
                    {
                        onlyNewOnes.add(loopMessage);
                    }
                }
                else if(lastMessage == null || loopMessage.getCreated() > lastMessage.getCreated()
                    || loopMessage.isPending())
                {
                    onlyNewOnes.add(loopMessage);
                }

                // A pending message in the batch, from either side, stops the scroll to the bottom
                // below.
                if(loopMessage.isPending())
                {
                    hasUnreadTeller = true;
                }
            }

            inLatest = onlyNewOnes;
        }

        if(inLatest.size() > 0)
        {
            this.messages.addAll(inLatest);

            // The list is sorted in its natural order after adding, so new rows take their place
            // among the older ones.
            Collections.sort(messages);
            messageAdapter.notifyDataSetChanged();

            // 1回目のリロードのときだけ
            if(currentCount == 0)
            {
                listView.setSelection(inLatest.size() - 1);
            }

            if(!hasUnreadTeller)
            {
                scrollToBottom();
            }

            helper.updatePoints();

            UserPrefs prefs = new UserPrefs(IxrerexApp.instance);

            if(chanceProducts != null)
            {
                // True when points are below the chance threshold amount; it is used only for the
                // first-purchase prompt.
                boolean updateChanceProductsFlag = IxrerexApp.getLoggedInUser().getPoints()
                    < chanceProducts.getChanceThreshold().getPointAmount().intValue();

                // Below 150 points there are two paths. With an earlier purchase and the chance
                // price flag on, chance products are shown, or fetched by request id if none are
                // loaded. Otherwise, when points are under the threshold, no product has been
                // bought and no prompt has been shown, the first-purchase dialog opens.
                if(IxrerexApp.getLoggedInUser().getPoints() < 150L)
                {
                    if(((SharedPreferences) IxrerexApp.instance.appModule.source).getBoolean("product_purchased", false)
                        && ((SharedPreferences) prefs.source).getBoolean("is_to_show_chance_price", false))
                    {
                        if(chanceProducts.getPatterns() == null)
                        {
                            // Returning here also skips the recommend-extra and point-change
                            // checks at the end of the method.
                            return;
                        }

                        if(chanceProducts.getPatterns().size() == 0)
                        {
                            // 商品リストがない場合はリクエストIDを使って再取得する
                            if (requestId == 0L) {
                                // The stored request id is read only when none is set yet. 0 means
                                // no id, and no request is sent while it stays 0.
                                requestId = ((SharedPreferences) prefs.source).getLong("fortune_telling_request_id", 0L);
                            }

                            if(requestId > 0L) {
                                MessagesUpdaterCallback callback = new MessagesUpdaterCallback(this, 4);
                                ApiTask chanceTask = new ApiTask(new com.google.android.gms.internal.ads.e_2(requestId, 23),
                                        callback, this, false);
                                chanceTask.execute();
                            }
                        }
                        else if(chanceProducts.getPatterns().size() > 0)
                        {
                            showPurchaseDialog();
                        }
                    }
                    else if(updateChanceProductsFlag && AbstractStream.isProductNotPurchased() && !recommendShown)
                    {
                        showRecommendDialog();
                    }
                }
            }
        }
        else
        {
            messageAdapter.notifyDataSetChanged();
        }

        // The recommend extra from the intent is used once: the dialog shows if it is true, then
        // the extra is removed, so later batches move on to the point-change check.
        if(getIntent().hasExtra("EXTRA_RECOMMEND_PURCHASE_DIALOG"))
        {
            if(getIntent().getBooleanExtra("EXTRA_RECOMMEND_PURCHASE_DIALOG", false))
            {
                showChancePriceDialog();
            }

            getIntent().removeExtra("EXTRA_RECOMMEND_PURCHASE_DIALOG");
        }
        else if(lastPoints != IxrerexApp.getLoggedInUser().getPoints())
        {
            // 決められたポイント数未満になる場合のみ表示する
            lastPoints = IxrerexApp.getLoggedInUser().getPoints();
            // Reached only when points changed since the last batch. The dialog shows when points
            // fall below the per-character chat price from the intent, once for each stay below
            // it; for example, with a price of 30, going from 50 to 20 points shows it, and a
            // later rise to 40 resets the flag.
            if(IxrerexApp.getLoggedInUser().getPoints() < getIntent().getIntExtra("EXTRA_PRICE_PER_CHAT_CHARACTER", 0))
            {
                if(!recommendDialogShown)
                {
                    showChancePriceDialog();
                    recommendDialogShown = true;

                    MessagesUpdaterCallback callback = new MessagesUpdaterCallback(this, 3);
                    if(fortuneTelling != null)
                    {
                        // Sends a request keyed by the history id, handled by callback mode 3; it
                        // is skipped when there is no history.
                        ApiTask messagesTask = new ApiTask(new ApiRequest(fortuneTelling.getId(), 3),
                            callback, this, false);
                        messagesTask.execute();
                    }
                }
            }
            else
            {
                recommendDialogShown = false;
            }
        }
    }

    /**
     * 購入完了時に呼ばれる
     */
    @Override
    public final void next()
    {
        if(isFinishing())
        {
            return;
        }

        dismissDialogs();

        helper.updatePoints();

        // 次の商品へ
        productIndex++;
        // Wraps to the first product after the last one; with 3 patterns the index goes 0, 1, 2,
        // 0.
        if(productIndex >= chanceProducts.getPatterns().size())
        {
            productIndex = 0;
        }

        UserPrefs p = new UserPrefs(IxrerexApp.instance);
        // Lets the chance product dialog show again on the next batch that qualifies.
        p.setShowChancePrice(true);

        final String message = getString(R.string.purchase_point_success);

        AlertDialog dialog = new AlertDialog.Builder(this)
            .setTitle(message)
            .setPositiveButton(this.getString(R.string.OK), new MessagesDialogClickListener(this, 3))
            .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        AbstractStream.unlockProduct();

        // チャットからチャンス商品を購入した場合は、解析用のログを送る
        if(purchaseFromChatChance)
        {
            Bundle params = new Bundle();
            params.putString("via", "chat_chance");
            AppHelpers.logAnalyticsEventWithParams(this, "purchase", params);
        }
    }

    /**
     * 処理なし
     */
    @Override
    public final void stop()
    {
    }

    @Override
    public final void reset()
    {

    }

    /**
     * ポップアップ全般を閉じる処理
     */
    public final void dismissDialogs()
    {
        // Leaves the recommend dialog open; onDestroy closes that one itself.
        if(purchaseDialog != null && purchaseDialog.isShowing())
        {
            purchaseDialog.dismiss();
        }
        if(confirmDialog != null && confirmDialog.isShowing())
        {
            confirmDialog.dismiss();
        }
    }

    public final void removePendingMessage()
    {
        if(pendingMessage == null)
        {
            return;
        }

        // Removes the message by equality from the list the adapter shows, then refreshes the
        // rows.
        messages.remove(pendingMessage);
        pendingMessage = null;

        messageAdapter.notifyDataSetChanged();
    }

    public final void onPendingResume()
    {
        AbstractStream.runAsyncTask(this, new NewUserTutorialRunnable(this, 10));
    }

}
