package jp.veltador.dallaren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.api.TellerActions;
import app.api.UnreadCounts;
import app.chat.ui.CategoryItemViewHolder;
import app.chat.ui.FavoriteChatViewHolder;
import app.chat.ui.MessageAdapter;
import app.chat.ui.TellerNewsHolder;
import app.net.stream.AbstractStream;
import app.support.AppHelpers;
import app.ui.tap.TapActionListener;
import app.ui.teller.PreviewViewHolder;
import jp.veltador.dallaren.couchdb.model.AndroidProduct;
import jp.veltador.dallaren.couchdb.model.FortuneTeller;
import jp.veltador.dallaren.couchdb.model.NewsFromTeller;
import jp.veltador.dallaren.couchdb.model.UserNewsFromTellerShort;

/**
 * One click listener for several screens; mode picks what a tap does with owner and item:
 * 0 the voucher banner of a teller opens the teller's vouchers, 2 the chance offer buys its
 * product, 3 and 5 a news card opens its teller (from the favourites, from all news), 4 drops a
 * chosen search category and hands it to the chip list's listener, 6 the partner info request in
 * a chat opens the partner form, 7 a recommended teller opens its detail, 8 the confirmed mail
 * consultation opens the mail form, 9 the search result's price row opens the point range screen
 * for the shown page.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public DispatchingClickListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                Activity activity = (Activity) owner;
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_EXTRA_TELLER_ID", (int) ((FortuneTeller) item).getId());
                Intent intent = new Intent(activity, PhoneVoucherListActivity.class);
                intent.putExtra("BUNDLE_EXTRA", bundle);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                MessagesUpdaterActivity activity = (MessagesUpdaterActivity) owner;
                // Read when the purchase completes, to log that it came from the chance offer.
                activity.purchaseFromChatChance = true;
                activity.purchaseProduct((AndroidProduct) item);
                break;
            }
            case 3: {
                Activity activity = (Activity) ((FavoriteChatViewHolder) owner).owner.context;
                UserNewsFromTellerShort news = (UserNewsFromTellerShort) item;
                AbstractStream.trackAnalyticsEvent("メッセージ詳細（メッセージ_お気に入り）");
                AppHelpers.logAnalyticsEventWithName(activity, "message_favo", news.getTeller().getName());
                Intent intent = new Intent(activity, FortuneTellerDetailActivity.class);
                intent.putExtra("FortuneTellerShort", UnreadCounts.createGson().getGson().toJson(news.getTeller()));
                activity.startActivity(intent);
                break;
            }
            case 4: {
                CategoryItemViewHolder holder = (CategoryItemViewHolder) owner;
                holder.owner.items.remove(item);
                holder.owner.notifyDataSetChanged();
                holder.owner.listener.onItemAction(view, item);
                break;
            }
            case 9: {
                SearchResultFragment fragment = (SearchResultFragment) owner;
                // The mail page searches with no price range.
                if (fragment.scopeType == SearchScope.mail) break;
                boolean telephone = fragment.scopeType == SearchScope.telephone;
                Intent intent = new Intent(fragment.getActivity(), PointRangeSettingActivity.class);
                intent.putExtra("scope_type", fragment.scopeType.getScopeTypeString());
                intent.putExtra("lower_limit", telephone ? fragment.telephoneLowerLimit : fragment.chatLowerLimit);
                intent.putExtra("upper_limit", telephone ? fragment.telephoneUpperLimit : fragment.chatUpperLimit);
                fragment.startActivityForResult(intent, 0);
                break;
            }
            case 5: {
                Activity activity = (Activity) ((TellerNewsHolder) owner).adapter.context;
                NewsFromTeller news = (NewsFromTeller) item;
                AbstractStream.trackAnalyticsEvent("メッセージ詳細（メッセージ_全体）");
                AppHelpers.logAnalyticsEventWithName(activity, "message_all", news.getName());
                Intent intent = new Intent(activity, FortuneTellerDetailActivity.class);
                intent.putExtra("FortuneTellerId", news.getTellerId());
                activity.startActivity(intent);
                break;
            }
            case 6: {
                MessageAdapter adapter = (MessageAdapter) owner;
                Intent intent = new Intent(adapter.activity, FirstPartnerInformationActivity.class);
                intent.putExtra("EXTRA_OPEN_FROM_CHAT", true);
                intent.putExtra("EXTRA_CHATTING_TELLER_ID", String.valueOf(adapter.unreadCount));
                // 1000: the chat reloads its messages when the saved form comes back.
                adapter.activity.startActivityForResult(intent, 1000);
                break;
            }
            case 7: {
                new MultiCallbackHandler(((PreviewViewHolder) owner).context, 5).onItemAction(view, item);
                break;
            }
            default: {
                ((TellerActions) ((TapActionListener) owner).target).openMailEdit((FortuneTeller) item);
                break;
            }
        }
    }
}
