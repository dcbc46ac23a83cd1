/*
 * Handles taps on a mission row in one of two modes, picked by the type given at construction.
 * Type 0 first collapses every open group in the owning adapter. It then maps the mission's
 * destination string to a screen and opens it, mostly through the owner's launch helper. Any other
 * type sends a mission request from MissionActivity, guarded by that activity's hasLoaded flag, so
 * only one request starts while the flag stays set. The holder supplies the context, the adapter
 * and the launch helper; the mission model supplies the destination, the id and the key.
 */
package app.ui.teller;

import app.api.ApiTask;
import app.chat.ui.MissionAdapter;
import app.lock.CrossProcessLock;
import app.lock.MultiTask;
import app.net.IntModel;
import app.support.AppHelpers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.w00;

import expandable.ListPosition;
import listener.MissionListener;

import jp.veltador.dallaren.MultiResponseHandler;
import jp.veltador.dallaren.FortuneTellersSearchActivity;
import jp.veltador.dallaren.FortuneTellingHistoriesChatSampleActivity;
import jp.veltador.dallaren.InHouseContentWebViewActivity;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.MainTab;
import jp.veltador.dallaren.MissionActivity;
import jp.veltador.dallaren.NotificationSettingsActivity;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopFortuneTellerDiagnosisActivity;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.UserRegisterActivity;
import jp.veltador.dallaren.UserRegisterMailAuthActivity;
import jp.veltador.dallaren.couchdb.model.MissionModel;
import jp.veltador.dallaren.fragment.MessageTopTab;
import jp.veltador.dallaren.fragment.RegisterType;

public final class MissionClickListener implements View.OnClickListener {

    /**
     * 0 selects navigation; every other value selects the mission request branch.
     */
    public final int type;
    public final MissionViewHolder owner;
    public final MissionModel mission;

    public MissionClickListener(MissionViewHolder owner, MissionModel mission, int type) {
        this.type = type;
        this.owner = owner;
        this.mission = mission;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // A null adapter skips the collapse step, but navigation below still runs.
                MissionAdapterListener adapterListener = owner.adapter;
                if (adapterListener != null) {
                    // Collapse every expanded group before moving on
                    MissionAdapter adapter = (MissionAdapter) adapterListener;
                    // Walking from the last row down means rows removed by collapsing a group lie
                    // after i, so the indexes still to visit keep their positions.
                    for (int i = adapter.getItemCount() - 1; i >= 0; i--) {
                        if (i > adapter.getItemCount()) continue;
                        // This local shadows the type field; only rows whose view type is 2 are
                        // resolved to a group position.
                        int type = adapter.getItemViewType(i);
                        if (type == 2) {
                            CrossProcessLock lock = adapter.lock;
                            MultiTask multiTask = (MultiTask) lock.extra;
                            ListPosition position = multiTask.resolveGroupPosition(i);
                            // The shared per-group boolean array marks which groups are open; only
                            // open groups are toggled, so groups that are already closed stay
                            // closed.
                            if (((boolean[]) ((MultiTask) lock.extra).context)[position.groupIndex]) {
                                lock.toggleGroup(i);
                            }
                        }
                    }
                }
                // The collapse has already run here, so a mission with a null or empty destination
                // still closes open groups and then does nothing else.
                String page = mission.getTransitionDestination();
                if (page == null || page.isEmpty()) {
                    return;
                }
                int d;
                // Mapping names to codes first lets the two user-info destinations share one
                // branch below; an unknown name gets -1, which matches no case, so nothing opens.
                switch (page) {
                    case "user_partner_info_default":
                        d = 5;
                        break;
                    case "glossom_offerwall":
                        d = 6;
                        break;
                    case "sample_chat":
                        d = 7;
                        break;
                    case "login_page_or_register_page":
                        d = 8;
                        break;
                    case "recommend_teller":
                        d = 9;
                        break;
                    case "fulltext_search":
                        d = 4;
                        break;
                    case "direct_message_threads":
                        d = 3;
                        break;
                    case "user_karte_info":
                        d = 1;
                        break;
                    case "notification_setting":
                        d = 0;
                        break;
                    case "resume_informations":
                        d = 2;
                        break;
                    case "home_chat":
                        d = 10;
                        break;
                    default:
                        d = -1;
                        break;
                }
                Context context = owner.context;
                switch (d) {
                    case 0:
                        owner.launch(new Intent(context, NotificationSettingsActivity.class));
                        break;
                    case 1:
                    case 5:
                        Intent intent = new Intent(context, KarteActivity.class);
                        // Both destinations open the same screen: the partner-info name selects
                        // page 1 and the user karte selects page 0.
                        intent.putExtra("EXTRA_VISIBLE_PAGE", page.equals("user_partner_info_default") ? 1 : 0);
                        intent.putExtra("should_close_screen_on_saved", false);
                        owner.launch(intent);
                        break;
                    case 2:
                        // Unregistered users go to registration; any other register type goes to
                        // the mail authentication screen.
                        RegisterType registerType = IxrerexApp.instance.appModule.getRegisterType();
                        if (registerType == RegisterType.NOT_REGISTER) {
                            owner.launch(new Intent(context, UserRegisterActivity.class));
                            break;
                        }
                        owner.launch(new Intent(context, UserRegisterMailAuthActivity.class));
                        break;
                    case 3:
                        // Opens the top pager on the message tab with its direct-message sub-page
                        // selected.
                        Intent intent1 = new Intent(context, TopPagerActivity.class);
                        intent1.addFlags(67108864);
                        intent1.putExtra("extra_fragment_position", MainTab.MESSAGE.getPosition());
                        intent1.putExtra("extra_message_pager_position", MessageTopTab.DirectMessage.getPosition());
                        owner.launch(intent1);
                        break;
                    case 4:
                        owner.launch(new Intent(context, FortuneTellersSearchActivity.class));
                        break;
                    case 6:
                        // This branch starts the web view straight from the context instead of
                        // through launch, so no slide transition is applied.
                        Uri uri = Uri.parse("https://service.example/service/api/ads/offerwall/ad-track-wall");
                        Intent intentWall = new Intent(context, InHouseContentWebViewActivity.class);
                        intentWall.setAction("android.intent.action.VIEW");
                        intentWall.setData(uri);
                        intentWall.putExtra("EXTRA_GREE_OFFERWALL", true);
                        context.startActivity(intentWall);
                        break;
                    case 7:
                        SharedPreferences prefs = (SharedPreferences) IxrerexApp.instance.appModule.source;
                        // The flag defaults to true, so the analytics event is logged on the first
                        // visit only; commit writes false synchronously before the event is
                        // logged, so a quick second tap already reads false.
                        if (prefs.getBoolean("sample_chat_first_time", true)) {
                            prefs.edit().putBoolean("sample_chat_first_time", false).commit();
                            AppHelpers.logAnalyticsEvent(context, "approve_ft_chat_first_time");
                        }
                        // After the sample chat screen opens, a background API task starts with a
                        // callback built from the owner.
                        owner.launch(new Intent(context, FortuneTellingHistoriesChatSampleActivity.class));
                        w00 callback = new w00(owner, 8);
                        new ApiTask(new com.android.billingclient.api.k_2(true), callback, context, false).execute(new Void[0]);
                        break;
                    case 8:
                        // Unregistered users are sent to registration; registered users get the
                        // login page in the in-house web view, with the external purchase extra
                        // set.
                        RegisterType registered = IxrerexApp.instance.appModule.getRegisterType();
                        if (registered == RegisterType.NOT_REGISTER) {
                            owner.launch(new Intent(context, UserRegisterActivity.class));
                        } else {
                            Uri uri2 = Uri.parse("https://service.example/service/user/login");
                            Intent intentLogin = new Intent(context, InHouseContentWebViewActivity.class);
                            intentLogin.setAction("android.intent.action.VIEW");
                            intentLogin.setData(uri2);
                            intentLogin.putExtra("EXTRA_EXTERNAL_PURCHASE", true);
                            owner.launch(intentLogin);
                        }
                        break;
                    case 9:
                        Intent intentJudge = new Intent(context, TopFortuneTellerDiagnosisActivity.class);
                        owner.launch(intentJudge);
                        break;
                    case 10:
                        // Opens the top pager without tab extras, leaving the choice of tab to
                        // that activity.
                        Intent intentHome = new Intent(context, TopPagerActivity.class);
                        intentHome.addFlags(67108864);
                        owner.launch(intentHome);
                        break;
                }
                break;
            default:
                Context _context = owner.context;
                // Only contexts implementing MissionListener send a request. The cast that follows
                // assumes that implementer is a MissionActivity.
                if (_context instanceof MissionListener) {
                    int id = mission.getId();
                    String firebaseKey = mission.getFirebaseKey();
                    MissionActivity delegate = (MissionActivity) _context;

                    MultiResponseHandler delegate2 = new MultiResponseHandler(2, delegate, firebaseKey);
                    // Because hasLoaded is set before the request starts, further taps on any
                    // mission row in the same activity send nothing while the flag stays true.
                    if (!delegate.hasLoaded) {
                        delegate.hasLoaded = true;
                        // The request carries the mission id; the key goes to the response handler
                        // instead.
                        IntModel request = new IntModel(id, 22);
                        new ApiTask(request, delegate2, delegate, false).execute(new Void[0]);
                    }
                }
                break;
        }
    }
}
