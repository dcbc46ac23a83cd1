/*
 * Maps links from in-app web content onto native actions. handleUrl tests the URL against a fixed
 * sequence of patterns, and the first match starts an activity, runs an ad flow, or opens a
 * browser, Custom Tab or store page. It returns true for every recognized link, including ones it
 * deliberately skips, and false only when nothing matches. The four ad branches need an Activity
 * context and throw IllegalStateException otherwise. handleAlertUrl separately turns alert links
 * into one AlertCallback call.
 */
package app.billing;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.gms.internal.ads.b7_2;
import com.google.android.gms.internal.ads.ly;
import com.google.protobuf.v1_2;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiTask;
import app.api.UnreadCounts;
import app.dialog.AlertDialogFragment;
import app.net.stream.AbstractStream;
import app.receiver.AdHost;
import app.util.ImageLoader;
import app.util.RequestFactory;
import jp.veltador.dallaren.CampaignActivity;
import jp.veltador.dallaren.CampaignCodeActivity;
import jp.veltador.dallaren.FortuneTellerDetailActivity;
import jp.veltador.dallaren.FortuneTellersSearchActivity;
import jp.veltador.dallaren.InHouseContentWebViewActivity;
import jp.veltador.dallaren.MainTab;
import jp.veltador.dallaren.NewsFromOperatingCompanyDetailActivity;
import jp.veltador.dallaren.PointTypePurchaseActivity;
import jp.veltador.dallaren.PointTypeSelectActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.TopFortuneTellerDiagnosisActivity;
import jp.veltador.dallaren.TopPagerActivity;
import jp.veltador.dallaren.UralaRecommendTopActivity;
import jp.veltador.dallaren.UserRegisterActivity;
import jp.veltador.dallaren.UserRegisterMailAuthActivity;
import jp.veltador.dallaren.couchdb.model.TopScreenBanner;
import jp.veltador.dallaren.extendables.SubHierarchyActivity;
import jp.veltador.dallaren.fragment.HomeType;
import jp.veltador.dallaren.fragment.MailRankingType;
import jp.veltador.dallaren.fragment.RankingType;
import jp.veltador.dallaren.fragment.RankingType2;
import jp.veltador.dallaren.fragment.RegisterType;
import jp.veltador.dallaren.view.InHouseContentWebView;
import jp.maio.sdk.android.MaioAds;

public abstract class NativeProtocolHandler {
    /**
     * Shared ad-request flag. RewardedAdListener clears it on every load and display outcome, so
     * it is false after a rewarded ad loads or fails.
     */
    public static boolean adLoading = false;
    /**
     * Set to true when the anymanager movie link starts its ApiTask. While it stays true, further
     * taps on that link return true without sending another request.
     */
    public static boolean anyManagerLoading = false;

    // Dispatches native:// and greereward:// links opened from web content.
    public static boolean handleUrl(Context context, String url, v1_2 newUserTutorialRunnable, String screenName, TopScreenBanner topScreenBanner, String topScreenTypeName) {
        // find() with the leading ^ matches only at the start of url and ignores anything after
        // the digits. For example, fortune_tellers/42?from=top yields group(1) "42". The unescaped
        // dot in open.view matches any character.
        Matcher matcher = Pattern.compile("^native://open.view/fortune_tellers/([0-9]+)").matcher(url);
        if (matcher.find()) {
            // A digit run outside int range makes Integer.valueOf throw NumberFormatException,
            // which propagates to the caller instead of returning false.
            int fortuneTellerId = Integer.valueOf(matcher.group(1));
            Intent intent = new Intent(context, FortuneTellerDetailActivity.class);
            intent.putExtra("FortuneTellerId", fortuneTellerId);
            // Both extras are optional. The banner is serialized to JSON with the Gson from
            // UnreadCounts, so it travels as a String extra.
            if (topScreenBanner != null) {
                intent.putExtra("TopScreenBanner", UnreadCounts.createGson().getGson().toJson(topScreenBanner, TopScreenBanner.class));
            }
            if (topScreenTypeName != null) {
                intent.putExtra("TopScreenTypeName", topScreenTypeName);
            }
            intent.putExtra("EXTRA_LAUNCH_FROM_WEBVIEW", true);
            context.startActivity(intent);
            // The optional runnable's d() is called after a successful launch here and in several
            // later branches. A null runnable simply skips the call.
            if (newUserTutorialRunnable != null) {
                newUserTutorialRunnable.d();
            }
            return true;
        }
        // The chat and telephone search links both open the same search screen with no extras, so
        // the two entry points behave identically.
        if (ly.t("^native://open.view/fortune_tellers/fulltext_search/chat", url)) {
            context.startActivity(new Intent(context, FortuneTellersSearchActivity.class));
            if (newUserTutorialRunnable != null) {
                newUserTutorialRunnable.d();
            }
            return true;
        }
        if (ly.t("^native://open.view/fortune_tellers/fulltext_search/telephone", url)) {
            context.startActivity(new Intent(context, FortuneTellersSearchActivity.class));
            if (newUserTutorialRunnable != null) {
                newUserTutorialRunnable.d();
            }
            return true;
        }
        // Uses the same anchored digit capture as above, but parsed as a long. For example,
        // user_news/9000000000 gives 9000000000L, which an int could not hold.
        Matcher matcher2 = Pattern.compile("^native://open.view/user_news/([0-9]+)").matcher(url);
        if (matcher2.find()) {
            long newsId = Long.valueOf(matcher2.group(1));
            Intent intent2 = new Intent(context, NewsFromOperatingCompanyDetailActivity.class);
            intent2.putExtra("USER_NEWS_ID", newsId);
            context.startActivity(intent2);
            if (newUserTutorialRunnable != null) {
                newUserTutorialRunnable.d();
            }
            return true;
        }
        if (ly.t("^native://open.view/campaigns/first_time_purchase", url)) {
            Intent intent3 = new Intent(context, CampaignActivity.class);
            // The campaign page loads in CampaignActivity with ImageLoader's additional
            // parameters. From an Activity it is started for a result with request code 100, so
            // that activity's onActivityResult receives it. From any other context it is started
            // plainly and no result comes back.
            HashMap additionalParams = ImageLoader.getAdditionalParams();
            intent3.putExtra("open_url", "https://app.example/service/api/webview/campaigns/first_time_purchase");
            intent3.putExtra("additional_params", additionalParams);
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent3, 100);
            } else {
                context.startActivity(intent3);
            }
            if (newUserTutorialRunnable != null) {
                newUserTutorialRunnable.d();
            }
            return true;
        }
        if (ly.t("^native://open.view/campaigns/campaign_code", url)) {
            context.startActivity(new Intent(context, CampaignCodeActivity.class));
            if (newUserTutorialRunnable != null) {
                newUserTutorialRunnable.d();
            }
            return true;
        }
        // Rewarded movie flow. It adds a progress AlertDialogFragment with listener_enabled false,
        // then asks the shared AnalyticsEvent(1) to show an ad. The outcome is reported through a
        // PlacementListener of kind 0.
        if (ly.t("^native://open.view/tapjoy/movie", url)) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Handler handler = new Handler();
                Bundle bundle = new Bundle();
                bundle.putBoolean("listener_enabled", false);
                Fragment alertDialogFragment = new AlertDialogFragment(1);
                alertDialogFragment.setArguments(bundle);
                // commitAllowingStateLoss lets the progress fragment be added even after the
                // activity has saved its state, where commit() would throw IllegalStateException.
                activity.getFragmentManager().beginTransaction().add(alertDialogFragment, "NativeProtocolHandler.ProgressDialog").commitAllowingStateLoss();
                Application application = activity.getApplication();
                PlacementListener placementListener = new PlacementListener(activity, alertDialogFragment, handler, 0);
                // Off the main thread this throws RuntimeException, after the progress fragment
                // has already been committed.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new RuntimeException("not UI thread");
                }
                // savePointMovie is created on first use and reused afterwards. The main-thread
                // check above means this lazy setup only ever runs on one thread.
                if (AnalyticsEvent.savePointMovie == null) {
                    AnalyticsEvent.savePointMovie = new AnalyticsEvent(1);
                }
                AnalyticsEvent.savePointMovie.showAd(application, placementListener);
                if (newUserTutorialRunnable != null) {
                    newUserTutorialRunnable.d();
                }
                return true;
            }
            throw new IllegalStateException("NativeProtocolHandler : not activity context");
        }
        // Offerwall flow. When AbstractStream.isNullUserOrGuest() is true, the activity goes to
        // ApiTask.retryLogin and the link is consumed without calling d(). Otherwise a cancelable
        // spinner dialog (style 0 is STYLE_SPINNER) is shown, and the offerwall ad is requested
        // with a PlacementListener of kind 1.
        if (ly.t("^native://open.view/tapjoy/offerwall", url)) {
            if (!(context instanceof Activity)) {
                throw new IllegalStateException("NativeProtocolHandler : not activity context");
            }
            Activity activity2 = (Activity) context;
            if (!AbstractStream.isNullUserOrGuest()) {
                ProgressDialog progressDialog = new ProgressDialog(activity2);
                Handler handler2 = new Handler();
                progressDialog.setProgressStyle(0);
                progressDialog.setMessage("お待ち下さい");
                progressDialog.setCancelable(true);
                progressDialog.show();
                AnalyticsEvent.getSavePointOfferwall().showAd(activity2.getApplication(), new PlacementListener(activity2, progressDialog, handler2, 1));
            } else {
                ApiTask.retryLogin(activity2);
                return true;
            }
        } else if (ly.t("^native://open.view/maio/movie", url)) {
            if (!(context instanceof Activity)) {
                throw new IllegalStateException("NativeProtocolHandler : not activity context");
            }
            Activity activity3 = (Activity) context;
            AlertDialogFragment alertDialogFragment2 = null;
            if (!activity3.isFinishing()) {
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("listener_enabled", false);
                bundle2.putBoolean("cancelable_on_touch_outside", false);
                bundle2.putBoolean("cancelable", false);
                alertDialogFragment2 = new AlertDialogFragment(1);
                alertDialogFragment2.setArguments(bundle2);
                activity3.getFragmentManager().beginTransaction().add(alertDialogFragment2, "MaioDelegate.ProgressDialog").commitAllowingStateLoss();
            }
            AdManager adManager = AdManager.getInstance();
            AdHost adHost = new AdHost(activity3, alertDialogFragment2);
            adManager.host = adHost;
            // The first use initializes the SDK with an AdsListener bound to the manager. Once
            // adManager.initialized is true, the host's show() is called directly.
            if (!adManager.initialized) {
                MaioAds.init(activity3, "YOUR_MAIO_MEDIA_ID", new AdsListener(adManager));
            } else {
                adHost.show();
            }
            if (newUserTutorialRunnable != null) {
                newUserTutorialRunnable.d();
            }
            return true;
        } else if (ly.t("^native://open.view/anymanager/movie", url)) {
            if (!(context instanceof Activity)) {
                throw new IllegalStateException("NativeProtocolHandler : not activity context");
            }
            Activity activity4 = (Activity) context;
            // Guards against repeated taps. The flag is set before the ApiTask runs, so a second
            // tap while it is set returns true with no request and no d() call.
            if (anyManagerLoading) {
                return true;
            }
            anyManagerLoading = true;
            ApiTask apiTask = new ApiTask(new RequestFactory(24), new b7_2(activity4, 0), activity4, false);
            apiTask.execute(new Void[0]);
        } else {
            // Builds the offerwall address. Its identifier is the reward uid, and its digest is
            // ImageLoader.digest of the uid, media id and media key joined by semicolons. The
            // address then opens in the in-app web view.
            if (ly.t("^native://open.view/app_driver/offerwall", url)) {
                Uri uri = null;
                StringBuilder sb = new StringBuilder();
                sb.append(IxrerexApp.instance.appModule.getRewardUid() + ";");
                sb.append("YOUR_MEDIA_ID;");
                sb.append("YOUR_MEDIA_KEY");
                String digest = sb.length() > 0 ? ImageLoader.digest(sb.substring(0)) : "";
                StringBuilder sb2 = new StringBuilder();
                sb2.append("https://appdriver.jp/5/v1/index/YOUR_SITE_ID?identifier=");
                sb2.append(IxrerexApp.instance.appModule.getRewardUid());
                sb2.append("&media_id=YOUR_MEDIA_ID");
                sb2.append("&digest=");
                sb2.append(digest);
                String appDriverUrl = sb2.toString();
                if (appDriverUrl != null) {
                    uri = Uri.parse(appDriverUrl);
                }
                if (uri == null) {
                    uri = Uri.parse("about:blank");
                }
                Intent intent4 = new Intent(context, InHouseContentWebViewActivity.class);
                intent4.setAction("android.intent.action.VIEW");
                intent4.setData(uri);
                context.startActivity(intent4);
            } else if (ly.t("^native://open.view/glossom/offerwall", url)) {
                Uri offerwallUri = Uri.parse("https://app.example/service/api/ads/offerwall/ad-track-wall");
                Intent intent5 = new Intent(context, InHouseContentWebViewActivity.class);
                intent5.setAction("android.intent.action.VIEW");
                intent5.setData(offerwallUri);
                intent5.putExtra("EXTRA_GREE_OFFERWALL", true);
                context.startActivity(intent5);
            } else if (ly.t("^native://open.view/chat_ranking", url)) {
                Intent intent6 = new Intent(context, TopPagerActivity.class);
                intent6.addFlags(67108864);
                intent6.putExtra("extra_fragment_position", MainTab.HOME.getPosition());
                intent6.putExtra("RANKING_TYPE_EXTRA", RankingType.Popular);
                context.startActivity(intent6);
                return true;
            } else if (ly.t("^native://open.view/new_ranking", url)) {
                Intent intent7 = new Intent(context, TopPagerActivity.class);
                intent7.addFlags(67108864);
                intent7.putExtra("extra_fragment_position", MainTab.HOME.getPosition());
                intent7.putExtra("RANKING_TYPE_EXTRA", RankingType.NewFace);
                context.startActivity(intent7);
                return true;
            } else if (ly.t("^native://open.view/review_ranking", url)) {
                Intent intent8 = new Intent(context, TopPagerActivity.class);
                intent8.addFlags(67108864);
                intent8.putExtra("extra_fragment_position", MainTab.HOME.getPosition());
                intent8.putExtra("RANKING_TYPE_EXTRA", RankingType.ReviewScore);
                context.startActivity(intent8);
                return true;
            } else if (ly.t("^native://open.view/chat_campaign", url)) {
                Intent intent9 = new Intent(context, TopPagerActivity.class);
                intent9.addFlags(67108864);
                intent9.putExtra("extra_fragment_position", MainTab.HOME.getPosition());
                intent9.putExtra("RANKING_TYPE_EXTRA", RankingType.Campaign);
                context.startActivity(intent9);
                return true;
            } else if (ly.t("^native://open.view/tel_ranking", url)) {
                Intent intent10 = new Intent(context, TopPagerActivity.class);
                intent10.addFlags(67108864);
                intent10.putExtra("pager_position", HomeType.TellersForTel.getPosition());
                intent10.putExtra("RANKING_TYPE_EXTRA", RankingType2.Popular);
                context.startActivity(intent10);
                return true;
            } else if (ly.t("^native://open.view/tel_campaign", url)) {
                Intent intent11 = new Intent(context, TopPagerActivity.class);
                intent11.addFlags(67108864);
                intent11.putExtra("pager_position", HomeType.TellersForTel.getPosition());
                intent11.putExtra("RANKING_TYPE_EXTRA", RankingType2.Campaign);
                context.startActivity(intent11);
                return true;
            } else if (ly.t("^native://open.view/mail_ranking", url)) {
                Intent intent12 = new Intent(context, TopPagerActivity.class);
                intent12.addFlags(67108864);
                intent12.putExtra("pager_position", HomeType.TellersForMail.getPosition());
                intent12.putExtra("RANKING_TYPE_EXTRA", MailRankingType.Popular);
                context.startActivity(intent12);
                return true;
            } else if (ly.t("^native://open.view/mail_campaign", url)) {
                Intent intent13 = new Intent(context, TopPagerActivity.class);
                intent13.addFlags(67108864);
                intent13.putExtra("pager_position", HomeType.TellersForMail.getPosition());
                intent13.putExtra("RANKING_TYPE_EXTRA", MailRankingType.Campaign);
                context.startActivity(intent13);
                return true;
            } else if (ly.t("^greereward://", url)) {
                try {
                    Intent intent14 = new Intent("android.intent.action.VIEW");
                    intent14.setData(Uri.parse(url.replace("greereward://", "https://")));
                    context.startActivity(intent14);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            } else if (ly.t("^native://launch/app_store/reviews", url)) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=jp.veltador.dallaren")));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=jp.veltador.dallaren")));
                }
                return true;
            } else {
                // Takes the target from the uri query parameter, which getQueryParameter returns
                // decoded, and uses about:blank when it is absent. Clearing the component and
                // selector leaves an implicit VIEW intent, and CATEGORY_BROWSABLE limits matches
                // to activities that declare that category.
                if (ly.t("^native://launch/browser", url)) {
                    String queryParameter = Uri.parse(url).getQueryParameter("uri");
                    Uri browserUri = queryParameter != null ? Uri.parse(queryParameter) : null;
                    if (browserUri == null) {
                        browserUri = Uri.parse("about:blank");
                    }
                    Intent browserIntent = new Intent("android.intent.action.VIEW", browserUri);
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browserIntent.setComponent(null);
                    browserIntent.setSelector(null);
                    context.startActivity(browserIntent);
                    return true;
                } else if (ly.t("^native://launch/webview", url)) {
                    String queryParameter2 = Uri.parse(url).getQueryParameter("uri");
                    if (InHouseContentWebView.isAllowedUrl(queryParameter2)) {
                        Uri webViewUri = queryParameter2 != null ? Uri.parse(queryParameter2) : null;
                        if (webViewUri == null) {
                            webViewUri = Uri.parse("about:blank");
                        }
                        Intent intent15 = new Intent(context, InHouseContentWebViewActivity.class);
                        intent15.setAction("android.intent.action.VIEW");
                        intent15.setData(webViewUri);
                        context.startActivity(intent15);
                    } else {
                        Uri customTabUri = queryParameter2 != null ? Uri.parse(queryParameter2) : null;
                        if (customTabUri == null) {
                            customTabUri = Uri.parse("about:blank");
                        }
                        new CustomTabsIntent.Builder().setShowTitle(true).setToolbarColor(context.getResources().getColor(R.color.primary_color)).build().launchUrl(context, customTabUri);
                    }
                    return true;
                } else if (ly.t("^native://open.view/urala_recommends/top", url)) {
                    AbstractStream.trackAnalyticsEvent("ウララレコメンド(【画面】トップバナー)");
                    String topScreenType = screenName.replace("TopScreenBanner/", "");
                    Intent intent16 = new Intent(context, UralaRecommendTopActivity.class);
                    intent16.putExtra("extra_urala_recommend_from_page", "web_banner");
                    intent16.putExtra("extra_urala_recommend_from_top_screen_type", topScreenType);
                    context.startActivity(intent16);
                    if (newUserTutorialRunnable != null) {
                        newUserTutorialRunnable.d();
                    }
                    return true;
                } else if (ly.t("^native://open.view/user/login", url)) {
                    Uri loginUri = Uri.parse("https://app.example/service/user/login");
                    Intent intent17 = new Intent(context, InHouseContentWebViewActivity.class);
                    intent17.setAction("android.intent.action.VIEW");
                    intent17.setData(loginUri);
                    intent17.putExtra("EXTRA_EXTERNAL_PURCHASE", true);
                    if ((context instanceof PointTypeSelectActivity) || (context instanceof PointTypePurchaseActivity)) {
                        ((SubHierarchyActivity) context).startActivityForResult(intent17, 10000);
                    } else {
                        context.startActivity(intent17);
                    }
                    return true;
                } else if (ly.t("^native://open.view/diagnosis/top", url)) {
                    context.startActivity(new Intent(context, TopFortuneTellerDiagnosisActivity.class));
                    return true;
                } else if (ly.t("^native://open.view/user_registration", url)) {
                    Intent registerIntent = null;
                    RegisterType registerType = IxrerexApp.instance.appModule.getRegisterType();
                    if (registerType == RegisterType.NOT_REGISTER) {
                        registerIntent = new Intent(context, UserRegisterActivity.class);
                    } else if (registerType == RegisterType.NOT_AUTH) {
                        registerIntent = new Intent(context, UserRegisterMailAuthActivity.class);
                    } else if (registerType == RegisterType.ALREADY_AUTH) {
                        registerIntent = new Intent(context, UserRegisterMailAuthActivity.class);
                    }
                    if (registerIntent != null) {
                        context.startActivity(registerIntent);
                    }
                    return true;
                } else if (!ly.t("^native://open.view/web_purchase", url)) {
                    return false;
                } else {
                    // Uses the same login page and purchase extra as user/login, also sets
                    // extra_go_back_when_payment_complete, and is never started for a result.
                    Uri purchaseUri = Uri.parse("https://app.example/service/user/login");
                    Intent intent18 = new Intent(context, InHouseContentWebViewActivity.class);
                    intent18.setAction("android.intent.action.VIEW");
                    intent18.setData(purchaseUri);
                    intent18.putExtra("EXTRA_EXTERNAL_PURCHASE", true);
                    intent18.putExtra("extra_go_back_when_payment_complete", true);
                    context.startActivity(intent18);
                    return true;
                }
            }
        }
        // Only the offerwall branch for a logged-in user, the anymanager request, and the two
        // offerwall web-view branches fall through to here. Each calls d() once before returning
        // true.
        if (newUserTutorialRunnable != null) {
            newUserTutorialRunnable.d();
        }
        return true;
    }

    /**
     * Returns false for any URL that does not match the alert pattern. Boolean.valueOf(String) is
     * true only for a case-insensitive "true", so a missing parameter or a value such as "1"
     * becomes false.
     */
    public static boolean handleAlertUrl(String url, AlertCallback alertCallback) {
        if (!ly.t("^native://open/alert", url)) {
            return false;
        }
        Uri.parse(url).getQueryParameter("message");
        alertCallback.onAlert(Boolean.valueOf(Uri.parse(url).getQueryParameter("reload_user_data")), Boolean.valueOf(Uri.parse(url).getQueryParameter("dismiss_webview_before_alert")));
        return true;
    }
}
