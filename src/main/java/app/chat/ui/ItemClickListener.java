/*
 * One click handler shared by several list adapters, with its action chosen by the mode number
 * given at construction. Each mode casts the stored adapter to one fixed adapter class and the
 * data to the row model of that adapter. The creator must therefore pair them correctly, or
 * onClick throws ClassCastException. Most modes reach a fragment through a listener object held by
 * the adapter, then start an activity with the row serialized to JSON as an extra and requestCode
 * passed along. When that listener is null, the click does nothing.
 */
package app.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import app.net.stream.AbstractStream;
import app.support.AppHelpers;
import app.api.UnreadCounts;

import com.google.android.gms.internal.ads.w00;
import com.google.protobuf.v1_2;

import jp.veltador.dallaren.DirectMessageFromTellerActivity;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.MailHistoryDetailActivity;
import jp.veltador.dallaren.MemoPhoneActivity;
import jp.veltador.dallaren.NewsFromOperatingCompanyDetailActivity;
import jp.veltador.dallaren.couchdb.model.DirectMessageThread;
import jp.veltador.dallaren.couchdb.model.FortuneTellingHistoryShort;
import jp.veltador.dallaren.couchdb.model.MailHistoryShort;
import jp.veltador.dallaren.couchdb.model.TelephoneHistoryShort;
import jp.veltador.dallaren.couchdb.model.UserNews;
import jp.veltador.dallaren.fragment.HistoryFragment2;
import jp.veltador.dallaren.fragment.NewsFromTellerFragment2;
import jp.veltador.dallaren.fragment.NewsListFragment;
import jp.veltador.dallaren.fragment.TelephoneHistoryFragment;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final ArrayAdapter adapter;
    /**
     * The row model handed to the chosen action; its real type depends on mode.
     */
    public final Object data;
    /**
     * Used as the activity request code; MultiModeListAdapter passes the row position here.
     */
    public final int requestCode;

    public ItemClickListener(ArrayAdapter adapter, Object data, int requestCode, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = this.requestCode;

        Object obj = this.adapter;
        switch (this.mode) {
            case 0:
                // Modes 0 and 5 come from the bonus-point and gift-point rows of
                // MultiModeListAdapter and only pass that adapter's source to f_2.r; the row data
                // is not used.
                androidx.media3.common.f_2.r(((MultiModeListAdapter) obj).source);
                return;
            case 1: {
                // Modes 1 to 3 share one path on HistoryAdapter and differ only in the model type
                // the data is cast to before b is called with it and the request code.
                v1_2 runnable1 = (v1_2) ((HistoryAdapter) obj).items;
                if (runnable1 != null) {
                    runnable1.b((MailHistoryShort) data, requestCode);
                }
                return;
            }
            case 2: {
                v1_2 runnable2 = (v1_2) ((HistoryAdapter) obj).items;
                if (runnable2 != null) {
                    runnable2.b((FortuneTellingHistoryShort) data, requestCode);
                }
                return;
            }
            case 3: {
                v1_2 runnable3 = (v1_2) ((HistoryAdapter) obj).items;
                if (runnable3 != null) {
                    runnable3.b((TelephoneHistoryShort) data, requestCode);
                }
                return;
            }
            case 4: {
                v1_2 runnable4 = (v1_2) ((HistoryAdapter) obj).items;
                if (runnable4 != null) {
                    DirectMessageThread thread = (DirectMessageThread) data;
                    // Both analytics calls run before the intent is built, so they are recorded
                    // whether or not the activity then starts.
                    AbstractStream.trackAnalyticsEvent("メッセージ詳細（メッセージ_あなた宛て）");
                    NewsFromTellerFragment2 fragment = (NewsFromTellerFragment2) runnable4.c;

                    String name = thread.getName();
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    AppHelpers.logAnalyticsEventWithParams(fragment.getActivity(), "message_direct", bundle);

                    Intent intent = new Intent(fragment.getActivity(), DirectMessageFromTellerActivity.class);
                    intent.putExtra("FortuneTellerId", thread.getTellerId());
                    // The thread is sent as JSON from UnreadCounts' Gson, so the receiving
                    // activity must parse it with a matching Gson setup.
                    intent.putExtra("DirectMessageThread", UnreadCounts.createGson().getGson().toJson(thread));
                    // The appeal flag is added only when true, so a missing extra stands for
                    // false.
                    if (thread.isAppealMessage()) {
                        intent.putExtra("EXTRA_LAUNCH_FROM_APPEAL_MESSAGE", true);
                    }
                    fragment.startActivityForResult(intent, requestCode);
                }
                return;
            }
            case 5:
                androidx.media3.common.f_2.r(((MultiModeListAdapter) obj).source);
                return;
            case 6: {
                v1_2 runnable5 = (v1_2) ((HistoryAdapter2) obj).selectionListener;
                if (runnable5 != null) {
                    MailHistoryShort mhs = (MailHistoryShort) data;
                    String jsonStr = UnreadCounts.createGson().getGson().toJson(mhs);

                    HistoryFragment2 fragment = (HistoryFragment2) runnable5.c;
                    Intent intent = new Intent(fragment.getActivity(), MailHistoryDetailActivity.class);
                    intent.putExtra("MailHistoryShort", jsonStr);

                    long uralaRecommendId = fragment.uralaRecommendId;
                    // The recommend id is forwarded only when non-zero, and the from-page only
                    // when non-null and non-empty, so in those cases the detail screen sees no
                    // extra at all.
                    if (uralaRecommendId != 0) {
                        intent.putExtra("UralaRecommendId", fragment.uralaRecommendId);
                    }

                    String fromPage = fragment.uralaRecommendFromPage;
                    if (fromPage != null && !fromPage.isEmpty()) {
                        intent.putExtra("UralaRecommendFromPage", fragment.uralaRecommendFromPage);
                    }
                    fragment.startActivityForResult(intent, requestCode);
                }
                return;
            }
            case 7: {
                // Mode 7 gets its fragment from NewsAdapter's adView field, whose c holds the
                // NewsListFragment that opens the news detail screen.
                w00 fragmentRef = ((NewsAdapter) obj).adView;
                if (fragmentRef != null) {
                    UserNews news = (UserNews) data;
                    NewsListFragment newsListFragment = (NewsListFragment) fragmentRef.c;
                    Intent intent = new Intent(newsListFragment.getActivity(), NewsFromOperatingCompanyDetailActivity.class);
                    String jsonNews = UnreadCounts.createGson().getGson().toJson(news);
                    intent.putExtra("USER_NEWS", jsonNews);
                    newsListFragment.startActivityForResult(intent, requestCode);
                }
                return;
            }
            case 8:
                ((PurchaseHistoryAdapter) obj).getClass();
                return;
            // Every other mode handles a telephone history row. A call that did not connect
            // (status 2 or 3) opens the teller's detail page for a result. Any other call opens
            // the phone memo screen without a result.
            default: {
                w00 runnable6 = (w00) ((HistoryAdapter2) obj).selectionListener;
                if (runnable6 != null) {
                    TelephoneHistoryShort ths = (TelephoneHistoryShort) data;
                    // Example: status 2 or 3 goes to FortuneTellerDetailActivity for a result,
                    // while status 1 or 4 falls through to MemoPhoneActivity.
                    boolean hasGift = ths.getStatus() == 2 || ths.getStatus() == 3;
                    if (hasGift) {
                        String jsonTellerShort = UnreadCounts.createGson().getGson().toJson(ths.getTellerShort());
                        Intent intent = new Intent(((TelephoneHistoryFragment) runnable6.c).getActivity(), FortuneTellerDetailActivity.class);
                        intent.putExtra("FortuneTellerShort", jsonTellerShort);

                        TelephoneHistoryFragment fragment = (TelephoneHistoryFragment) runnable6.c;
                        long recommendId = fragment.uralaRecommendId;
                        if (recommendId != 0) {
                            intent.putExtra("UralaRecommendId", fragment.uralaRecommendId);
                        }
                        TelephoneHistoryFragment fromPageFragment = (TelephoneHistoryFragment) runnable6.c;
                        if (fromPageFragment.uralaRecommendFromPage != null && !fromPageFragment.uralaRecommendFromPage.isEmpty()) {
                            intent.putExtra("UralaRecommendFromPage", fromPageFragment.uralaRecommendFromPage);
                        }
                        // This flag is added only on the detail-page path; the memo screen below
                        // starts with no extra flags.
                        intent.addFlags(67108864);
                        ((TelephoneHistoryFragment) runnable6.c).startActivityForResult(intent, requestCode);
                        return;
                    }

                    TelephoneHistoryFragment fragment1 = (TelephoneHistoryFragment) runnable6.c;
                    Intent intent = new Intent(fragment1.getActivity(), MemoPhoneActivity.class);
                    // The memo screen gets both the whole history row and its teller as separate
                    // JSON extras, and it is started without a request code.
                    intent.putExtra("EXTRA_TELEPHONE_HISTORY_SHORT", UnreadCounts.createGson().getGson().toJson(ths));
                    intent.putExtra("FortuneTellerShort", UnreadCounts.createGson().getGson().toJson(ths.getTellerShort()));

                    long recommendId = ((TelephoneHistoryFragment) runnable6.c).uralaRecommendId;
                    if (recommendId != 0) {
                        intent.putExtra("UralaRecommendId", ((TelephoneHistoryFragment) runnable6.c).uralaRecommendId);
                    }
                    TelephoneHistoryFragment uralaFragment = (TelephoneHistoryFragment) runnable6.c;
                    if (uralaFragment.uralaRecommendFromPage != null && !uralaFragment.uralaRecommendFromPage.isEmpty()) {
                        intent.putExtra("UralaRecommendFromPage", ((TelephoneHistoryFragment) runnable6.c).uralaRecommendFromPage);
                    }
                    ((TelephoneHistoryFragment) runnable6.c).startActivity(intent);
                }
                return;
            }
        }
    }
}
