/*
 * Turns a view click into one of four actions chosen by kind, and reads target, first and second
 * with the casts each branch expects. Kind 0 reports a message action to an attached tracker, then
 * opens its URL in a Custom Tab, in a view activity, or not at all, and finishes the click on the
 * fragment on every path. Kind 1 opens the news screens and marks the item read. Kind 2 passes a
 * checkbox toggle to the category listener. Every other kind, including the 3 set by the product
 * constructor, sends a product to its purchased or selected callback.
 */
package app.click;

import app.firebase.bridge.EventTracker;

import app.api.UnreadCounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.analytics.g_2;

import app.support.AppHelpers;

import app.async.AsyncJob;

import app.click.base.ClickListenerBase;
import app.tracking.ClickType;

import app.chat.ui.CategoryListAdapter;
import app.chat.ui.CategoryViewHolder;
import app.chat.ui.FeedItemViewHolder;
import app.chat.ui.UserNewsAdapter;

import app.jobs.RunnableJob;

import app.message.MessageAction;

import app.net.stream.AbstractStream;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

import jp.veltador.dallaren.MainTab;
import jp.veltador.dallaren.NewsFromOperatingCompanyDetailActivity;
import jp.veltador.dallaren.NoticeFromManagementActivity;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.FortuneTellingPoint;
import jp.veltador.dallaren.couchdb.model.InAppBillingReceipt;
import jp.veltador.dallaren.couchdb.model.UserNews;
import jp.veltador.dallaren.fragment.CallbackDispatcher;
import jp.veltador.dallaren.fragment.LatestUserNewsDialogFragment;
import jp.veltador.dallaren.fragment.ProductActionListener;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0, 1 and 2 each have their own case, and any other value falls
     * through to the product branch.
     */
    public final int kind;
    /**
     * What target, first and second hold depends on kind; each branch casts them to the types it
     * needs, so a mismatch throws ClassCastException when the click arrives.
     */
    public final Object target;
    public final Object first;
    public final Object second;
    /** The tracker a message click is recorded on before it is handled, when one is attached. */
    public Object listener;

    public ClickHandler(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        final int kind = this.kind;
        final Object target = this.target;
        final Object first = this.first;
        final Object second = this.second;

        switch (kind) {
            case 0:
                BaseFragment fragment = (BaseFragment) target;

                // The tracker step runs only while a click listener is attached; the URL handling
                // below runs whether or not one is.
                if (fragment.clickListener != null) {
                    AppHelpers.logDisplayInfo("Calling callback for click action");
                    ClickListenerBase listener = fragment.clickListener;
                    MessageAction action = (MessageAction) first;
                    EventTracker tracker = (EventTracker) listener;
                    if (tracker.dataCollection.isEnabled()) {
                        // With data collection on, an action without a URL is reported as a
                        // dismissal of type CLICK rather than scheduled as a job.
                        if (action.url == null) {
                            tracker.dismiss(ClickType.CLICK);
                        } else {
                            AppHelpers.logHeadlessDebug("Attempting to record: message click to metrics logger");
                            g_2 recordClick = new g_2(23, tracker, action);
                            AsyncJob job = new RunnableJob(recordClick, 1);
                            // The impression is logged first if the tracker has not logged one
                            // yet, and only then is the job handed to the io scheduler.
                            if (!tracker.impressionLogged) {
                                tracker.logImpression();
                            }
                            EventTracker.toTask(job.toPending(), tracker.schedulers.io);
                        }
                    } else {
                        // With data collection off nothing is scheduled and the skip is only
                        // logged.
                        tracker.logSkipped("message click to metrics logger");
                        new TaskCompletionSource<>().getTask();
                    }
                }

                Activity activity = (Activity) second;
                boolean hasValidScheme = false;
                String urlString = ((MessageAction) first).url;
                // An action without a URL only dismisses the message, so there is nothing to open.
                if (urlString == null) {
                    // Finishing the click and then nulling pendingActivity and clickListener is
                    // repeated on each exit path, so a later click on this fragment no longer
                    // reaches the tracker.
                    fragment.finishClick(activity);
                    fragment.pendingActivity = null;
                    fragment.clickListener = null;
                    break;
                }
                Uri uri = Uri.parse(urlString);
                if (uri != null) {
                    String scheme = uri.getScheme();

                    if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                        hasValidScheme = true;
                    }
                }

                Intent intent = null;
                // Web links open in a Custom Tab when Chrome provides the service.
                if (hasValidScheme) {
                    intent = new Intent("android.support.customtabs.action.CustomTabsService");
                    intent.setPackage("com.android.chrome");
                    // Looks for a Custom Tabs service in the Chrome package only; a null or empty
                    // result means no Custom Tab is used.
                    List<ResolveInfo> infos = activity.getPackageManager().queryIntentServices(intent, 0);

                    boolean isAnyResolvable = false;
                    if (infos != null && !infos.isEmpty()) {
                        isAnyResolvable = true;
                    }
                    if (isAnyResolvable) {
                        CustomTabsIntent.Builder builders = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builders.build();
                        Intent intent1 = customTabsIntent.intent;
                        // The flags go on the intent that launchUrl starts, so the tab opens in a
                        // new task and leaves no history entry.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        customTabsIntent.launchUrl(activity, uri);
                        fragment.finishClick(activity);
                        fragment.pendingActivity = null;
                        fragment.clickListener = null;
                        return;
                    }
                }

                intent = new Intent("android.intent.action.VIEW", uri);
                ResolveInfo resolvedInfo = activity.getPackageManager().resolveActivity(intent, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is started only if some activity resolves it, which avoids
                // ActivityNotFoundException; otherwise an error is logged and the click still
                // finishes.
                if (resolvedInfo != null) {
                    activity.startActivity(intent);
                } else {
                    AppHelpers.logDisplayError("Device cannot resolve intent for: " + intent.getAction());
                }

                fragment.finishClick(activity);
                fragment.pendingActivity = null;
                fragment.clickListener = null;
                break;
            case 1:
                CallbackDispatcher callbackDispatcher = ((UserNewsAdapter) target).fragment;
                // Navigation happens only when the adapter has a dispatcher, whose target is cast
                // to the news dialog fragment; the read marking below happens either way.
                if (callbackDispatcher != null) {
                    UserNews userNews = (UserNews) first;
                    ((FeedItemViewHolder) second).getAdapterPosition();
                    LatestUserNewsDialogFragment latestUserNewsDialog = (LatestUserNewsDialogFragment) callbackDispatcher.target;
                    Activity parentActivity = latestUserNewsDialog.getActivity();
                    // Three activities are started in this order: the top pager on the menu tab,
                    // the management notice list, and last the detail screen for this item.
                    Intent newIntent = new Intent(parentActivity, TopPagerActivity.class);
                    newIntent.setFlags(268468224);
                    newIntent.putExtra("extra_fragment_position", MainTab.MENU.getPosition());
                    latestUserNewsDialog.startActivity(newIntent);
                    latestUserNewsDialog.startActivity(new Intent(latestUserNewsDialog.getActivity(), NoticeFromManagementActivity.class));
                    Intent noticeIntent = new Intent(latestUserNewsDialog.getActivity(), NewsFromOperatingCompanyDetailActivity.class);
                    UnreadCounts couchDBHelper = UnreadCounts.createGson();
                    // The item reaches the detail screen as a JSON string under "USER_NEWS",
                    // serialized with the Gson held by UnreadCounts.
                    String jsonStr = couchDBHelper.getGson().toJson(userNews);
                    noticeIntent.putExtra("USER_NEWS", jsonStr);
                    latestUserNewsDialog.startActivity(noticeIntent);
                }
                UserNews outerUserNews = (UserNews) first;
                outerUserNews.markAsRead();
                ((FeedItemViewHolder) second).unreadBadge.setVisibility(outerUserNews.isUnread() ? 0 : 4);
                break;
            case 2:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) target;
                // Without a point listener this click changes nothing here, not even the text
                // color.
                if (categoryViewHolder.adapter.pointListener != null) {
                    View v = (View) first;
                    CheckBox checkBox = (CheckBox) v;
                    // The text color and the callback read the same isChecked value, so they
                    // always agree.
                    checkBox.setTextColor(CategoryListAdapter.textColorFor(checkBox.isChecked()));
                    categoryViewHolder.adapter.pointListener.onPointSelected((FortuneTellingPoint) second, checkBox.isChecked());
                }
                break;
            default:
                // In the product branch first is the host context and second the product, in the
                // same slots the three-argument constructor fills.
                AndroidProduct androidProduct = (AndroidProduct) second;
                String uid = androidProduct.getProductUid();
                // A stored billing receipt for the product uid sends the product to
                // onProductPurchased instead of onProductSelected; the same analytics event
                // follows either call.
                if (InAppBillingReceipt.hasReceipt((Context) first, uid)) {
                    ((ProductActionListener) target).onProductPurchased(androidProduct);
                } else {
                    ((ProductActionListener) target).onProductSelected(androidProduct);
                }
                AbstractStream.trackAnalyticsEvent("購入(【画面】ポイント購入)");
                break;
        }
    }

    /** Handles the click as a tap on the view would, with the given activity as the host. */
    public static void handleClick(ClickHandler handler, Activity activity) {
        // The activity takes the place of second, which kind 0 reads as its host activity; onClick
        // never reads the view, so passing null is accepted.
        new ClickHandler(handler.kind, handler.target, handler.first, activity).onClick(null);
    }

    /**
     * Fixes kind at 3, which onClick handles in its default product branch.
     */
    public ClickHandler(FragmentActivity first, AndroidProduct second, ProductActionListener target) {
        this.kind = 3;
        this.first = first;
        this.second = second;
        this.target = target;
    }
}
