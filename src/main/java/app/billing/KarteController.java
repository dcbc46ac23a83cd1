/*
 * Handles the chart screen's events. The constructor fills a pager adapter with the logged-in
 * user, the item list and up to three partner infos restored from a saved Bundle, binds it to the
 * pager and tabs, then starts a profile load. onActivityResult turns an item code and value into
 * an update record through buildUpdate and sends it as an asynchronous ApiTask, either for the
 * user's own profile or for partner info 1 or 2, and mirrors profile edits into ProfileUpdate
 * requests. Bulk saves use buildFromMap. onSaveState writes the keys the constructor reads, and
 * dialogs appear only for the current page.
 */
package app.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.ads.f4_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.j_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiTask;
import app.api.UnreadCounts;
import app.dispatch.MessengerIpcClient;
import app.encoding.UpdateCallback;
import app.lock.CrossProcessLock;
import app.lock.MultiTask;
import app.net.stream.AbstractStream;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.v_2;
import jp.veltador.dallaren.KarteActivity;
import jp.veltador.dallaren.KarteSubHierarchyActivity;
import jp.veltador.dallaren.R;
import jp.veltador.dallaren.IxrerexApp;
import jp.veltador.dallaren.couchdb.model.UserPartnerInfo;
import jp.veltador.dallaren.pager.FtBaseViewPager;

import org.json.JSONException;
import org.json.JSONObject;

/*
* カルテイベント発生時の処理を行うController
*
*/
public final class KarteController {
    /** Activity */
    public final Activity activity;
    /** PagerAdapter */
    public final KartePagerAdapter pagerAdapter;

    /**
     * Static, so the flag is shared by every controller in the process rather than held per
     * screen.
     */
    public static boolean openFromChat;
    public boolean swipeEnabled = true;

    /**
     * KarteControllerクラスのコンストラクタ
     * @param activity Activity
     * @param savedInstanceState 状態の保存が記録されたBundle
     * @param items 顧客リスト
     * @param currentIndex 選択元のアイテムのリスト上でのIndex
     * @param toPage 表示するページ
     */
    public KarteController (Activity activity, final Bundle savedInstanceState, ArrayList items, int currentIndex, int toPage) {
        this.activity = activity;

        // PagerAdapter
        pagerAdapter = new KartePagerAdapter(activity, activity.getFragmentManager());

        // ユーザー＆ページ情報セット
        pagerAdapter.user = IxrerexApp.getLoggedInUser();
        pagerAdapter.items = items;
        pagerAdapter.currentIndex = currentIndex;

        // 保存状態から相手情報を復元
        if (savedInstanceState != null) {
            // A key is absent when onSaveState skipped a null partner info, so the lookup falls
            // back to null before being handed to the parser.
            String defaultKey = savedInstanceState.getString("user_partner_info_default_key", null);
            pagerAdapter.defaultPartnerInfo = (UserPartnerInfo) UnreadCounts.createGson().getGson().b(UserPartnerInfo.class, defaultKey);
            String subKey = savedInstanceState.getString("user_partner_info_sub_key", null);
            pagerAdapter.subPartnerInfo = (UserPartnerInfo) UnreadCounts.createGson().getGson().b(UserPartnerInfo.class, subKey);
            String sub2Key = savedInstanceState.getString("user_partner_info_sub2_key", null);
            pagerAdapter.sub2PartnerInfo = (UserPartnerInfo) UnreadCounts.createGson().getGson().b(UserPartnerInfo.class, sub2Key);
        }

        // Fragment
        final FtBaseViewPager viewPager = (FtBaseViewPager)activity.findViewById(R.id.tpKarte);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(toPage);

        // Tab
        final TabLayout tabs = (TabLayout)activity.findViewById(R.id.tabs);
        // Looks up the same view as viewPager, by the same id.
        ViewPager vp = (FtBaseViewPager)activity.findViewById(R.id.tpKarte);
        ViewGroup tabStrip = (LinearLayout)(tabs.getChildAt(0));
        // Empties the tab strip, the TabLayout's first child, before setupWithViewPager builds
        // tabs from the adapter; the strip reference is kept so individual tab views can be
        // reached below.
        tabStrip.removeAllViews();

        tabs.setupWithViewPager(vp);

        /*
         * ページ数が2の場合は3つ目のタブを追加し、そのタブにタッチリスナーを設定する。
         */
        if (pagerAdapter.getCount() == 2) {
            // The adapter reports only two pages, so this extra tab has no page behind it; its
            // title comes straight from getPageTitle(2), and its view, child 2 of the strip, gets
            // the touch listener.
            tabs.addTab(tabs.newTab().setText(pagerAdapter.getPageTitle(2)), 2);
            tabStrip.getChildAt(2).setOnTouchListener(new PartnerInfoTouchListener(this));
        }

        // ページ遷移リスナー追加
        vp.setOnPageChangeListener(new KartePageChangeListener());

        AbstractStream.trackEvent("カルテ_基本情報");

        // カルテ情報の更新
        loadProfile();
    }

    /**
     * 項目コードと値からカルテの更新データを作成する
     * 項目コード：'0' 名前, '1' 生年月日, '2' 性別, '3' 出身地, '6' 婚姻状況 など
     * @param item     関連項目
     * @param value    渡す値
     */
    public static f4_2 buildUpdate(int item, String value) {
        // Each item code fills one field of a new record, except code 0, which fills four name
        // fields from a JSON string. For example buildUpdate(3, "13") sets only h to "13", while
        // an unknown code returns the record with no field set by this method.
        f4_2 result = new f4_2(7);
        switch (item) {
            case 0:
                // 名前のみJson形式で渡ってくる
                JSONObject names = new JSONObject();
                try {
                    // Malformed JSON aborts with a RuntimeException rather than producing a
                    // partial record; keys missing from valid JSON become empty strings, so "{}"
                    // gives four empty name fields.
                    names = new JSONObject(value);
                } catch (JSONException e) {
                    throw new RuntimeException("Karte Name Update Json Convert Error");
                }
                result.a = names.optString("name", "");
                result.b = names.optString("kana_name", "");
                result.c = names.optString("first_name", "");
                result.d = names.optString("kana_first_name", "");
                break;
            case 1:
                result.e = value;
                break;
            case 2:
                result.g = value;
                break;
            case 3:
                result.h = value;
                break;
            case 4:
                result.f = value;
                break;
            case 5:
                result.i = value;
                break;
            case 6:
                result.j = value;
                break;
            case 7:
                result.k = value;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * カルテ(０)の更新フィールド作成（一括）
     * @param map カルテフィールド情報
     * @return カルテフィールド情報
     */
    public static f4_2 buildFromMap(HashMap map) {
        // Codes 0 to 7 target the same fields as buildUpdate, except that code 0 here sets only
        // the full name. The name subfields come from extra codes 8 (c), 9 (b) and 10 (d),
        // matching first_name, kana_name and kana_first_name in buildUpdate; keys outside 0 to 10
        // are ignored.
        f4_2 ret = new f4_2(7);
        for (Object objKey : map.keySet()) {
            // Keys must be Integer: the cast unboxes them and map.get(key) boxes the int back for
            // the lookup, so a key of another type throws ClassCastException.
            int key = (int)objKey;
            String value = (String)map.get(key);
            switch (key) {
                case 0:
                    ret.a = value;
                    break;
                case 1:
                    ret.e = value;
                    break;
                case 3:
                    ret.h = value;
                    break;
                case 5:
                    ret.i = value;
                    break;
                case 6:
                    ret.j = value;
                    break;
                case 7:
                    ret.k = value;
                    break;
                case 8:
                    ret.c = value;
                    break;
                case 9:
                    ret.b = value;
                    break;
                case 10:
                    ret.d = value;
                    break;
                case 2:
                    ret.g = value;
                    break;
                case 4:
                    ret.f = value;
                    break;
            }
        }
        return ret;
    }

    /**
     * 空文字列か判定する（nullの場合はfalse）
     * @param str 文字列
     */
    public static boolean isEmpty(String str) {
        // Null counts as not empty, so only a field explicitly set to an empty string passes. In
        // onActivityResult this means an update whose name fields are null does not trigger the
        // partner 2 dialog; only one that sets all four to empty strings does.
        if (str == null) {
            return false;
        } else {
            return str.equals("");
        }
    }

    /**
     * あるfragmentが現在表示中のタブ上の物か判定する
     * @param position fragmentが所属するタブの位置
     */
    public final boolean isCurrentPage(int position) {
        // Returns false for a missing or finishing activity, or for an activity of another class,
        // so the dialog methods that call this do nothing in those cases; otherwise it compares
        // the position with the pager's current item.
        return activity != null && !activity.isFinishing()
                && (activity instanceof KarteActivity
                || activity instanceof KarteSubHierarchyActivity)
                && getPager().getCurrentItem() == position;
    }

    /**
     * 保存しました。のダイヤログ表示
     * @param position fragmentが所属するタブの位置
     */
    public final void showSavedDialog(int position) {
        if (!isCurrentPage(position)) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setMessage("保存しました");
        alert.setPositiveButton("OK", new PositiveButtonListener(this, 2));
        AlertDialog alertDialog = alert.create();
        // Neither an outside touch nor the back key dismisses the dialog, so it closes only
        // through OK, whose listener gets this controller and code 2.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 連絡先の登録
     * @param position fragmentが所属するタブの位置
     */
    public final void saveProfile(int position, HashMap map, String conType) {
        k0_2 saveCallback = new k0_2(this, position, 21);

        // Builds the JSON body from the map with buildFromMap, then sends it with conType as one
        // asynchronous ApiTask whose result goes to a callback holding this controller, the page
        // position and code 21.
        f4_2 fd = buildFromMap(map);

        //情報を保存する
        CrossProcessLock task = new CrossProcessLock(fd.b(), conType);
        new ApiTask(task, saveCallback, activity, true).execute();
    }

    /**
     * プロフィールをパートナー情報設定から取得
     */
    public final void loadProfile() {
        KarteLoadCallback callback = new KarteLoadCallback(this, 0);
        // Uses callback code 0, while the partner 2 registration in onActivityResult uses the same
        // callback class with code 1.
        new ApiTask(new v_2(4), callback, activity, true).execute();
    }

    public final FtBaseViewPager getPager() {
        // Looks the pager up by id on every call rather than caching it, so each caller sees the
        // view currently in the activity.
        FtBaseViewPager viewPager = (FtBaseViewPager)activity.findViewById(R.id.tpKarte);
        return viewPager;
    }

    /**
     * カルテ更新で利用
     * @param requestCode リクエストコード（0: プロフィール更新, 1: 相手情報更新）
     * @param resultCode  結果コード（2の場合のみ処理する）
     * @param data        選択項目
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }

        switch (resultCode) {
        case 2:
            break;
        default:
            return;
        }
        // A missing parameter_code becomes -1, which buildUpdate matches to no case, leaving a
        // record with no field set.
        String value = data.getStringExtra("parameter");
        int item = data.getIntExtra("parameter_code", -1);
        String target = data.getStringExtra("parameter_usage");
        final Activity activity = this.activity;
        if (requestCode == 0) {
            final boolean fields = IxrerexApp.getLoggedInUser().isRegistered();
            final i0_2 saveCallback = new i0_2(19, this, fields);
            f4_2 fd = buildUpdate(item, value);
            // 名前が未設定の場合はログインユーザーの名前を使う
            if (fd.a == null) {
                fd.a = IxrerexApp.getLoggedInUser().getName();
            }
            new ApiTask(new k0_2(fd.b()), saveCallback, activity, true).execute();

            // Mirrors the same edit into a separate profile request. Each case sets one field, and
            // because toRequest skips unset fields, the request carries only that field; codes 0,
            // 4, 5 and 7 are not mirrored.
            ProfileUpdate pf = new ProfileUpdate();
            switch (item) {
                case 2:
                    pf.gender = m3_2.n(value);
                    pf.toRequest().syncUserProfileToRepro();
                    break;
                case 3:
                    // The value must be numeric; Integer.valueOf throws NumberFormatException
                    // otherwise.
                    pf.birthplace = m3_2.v(Integer.valueOf(value), activity);
                    pf.toRequest().syncUserProfileToRepro();
                    break;
                case 6:
                    pf.maritalStatus = m3_2.u(value);
                    pf.toRequest().syncUserProfileToRepro();
                    break;
                case 1:
                    // Parsed as a long, converted by m3_2.a, then cut to the start of its day by
                    // truncateToDay before sending.
                    pf.birthday = ProfileUpdate.truncateToDay(m3_2.a(Long.valueOf(value)).getTime());
                    pf.toRequest().syncUserProfileToRepro();
                    break;
            }
        } else if (requestCode == 1) {
            // 相手情報の更新
            f4_2 fd = buildUpdate(item, value);
            // target can be default/sub
            if ("default".equals(target)) {
                // Partner info 1 cannot have its name fully emptied while partner info 2 still has
                // a name. The check needs all four name fields to be empty strings, so an update
                // of any other item passes.
                UserPartnerInfo targetUserPartnerInfo = pagerAdapter.defaultPartnerInfo;
                UserPartnerInfo sub = pagerAdapter.subPartnerInfo;
                // 相手情報２が登録されていて名前欄がすべて空の場合、削除を促すダイヤログを表示し処理を中断させる
                if ((sub != null && !sub.isNameEmpty())
                        && isEmpty((String) fd.a) && isEmpty((String) fd.b) && isEmpty((String) fd.c) && isEmpty((String) fd.d)) {
                    // Passing the pager's own current item makes the page comparison match, so
                    // only the activity checks in isCurrentPage can suppress this message.
                    this.showMessage(getPager().getCurrentItem(), "この操作を実行するには相手情報２を削除してください");
                    return;
                }
                MessengerIpcClient cb = new MessengerIpcClient(this, item, value, targetUserPartnerInfo);
                // Updates the existing partner record by its id; the callback gets the item code
                // and value along with the target partner info.
                new ApiTask(new MultiTask(fd.b(), targetUserPartnerInfo.getId()), cb, activity, true).execute();
                return;
            }
            if ("sub".equals(target)) {
                UserPartnerInfo targetUserPartnerInfo = pagerAdapter.subPartnerInfo;
                // 相手情報２が未登録の場合は新規登録する
                if (targetUserPartnerInfo == null) {
                    // With no partner info 2 yet, a create request is sent instead of an update,
                    // and its result goes to the load callback under code 1.
                    KarteLoadCallback callback = new KarteLoadCallback(this, 1);
                    // Rebuilds the same record as fd from the same item and value.
                    f4_2 fdt = buildUpdate(item, value);
                    new ApiTask(new CrossProcessLock(fdt.b()), callback, activity, true).execute();
                    return;
                }
                MessengerIpcClient cb = new MessengerIpcClient(this, item, value, targetUserPartnerInfo);
                // Any target other than default or sub, including a missing extra, falls through
                // without sending a request.
                new ApiTask(new MultiTask(fd.b(), targetUserPartnerInfo.getId()), cb, activity, true).execute();
            }
        }

    }

    /**
     * @param outState outState
     */
    public final void onSaveState(Bundle outState) {
        j_2 gson = UnreadCounts.createGson().getGson();
        KartePagerAdapter pa = pagerAdapter;
        // Partner info 1 is written even when null, while 2 and 3 are written only when set; the
        // constructor reads these same three keys back.
        outState.putString("user_partner_info_default_key", gson.h(pa.defaultPartnerInfo));
        if (pa.subPartnerInfo != null) {
            outState.putString("user_partner_info_sub_key", UnreadCounts.createGson().getGson().h(pa.subPartnerInfo));
        }
        if (pa.sub2PartnerInfo != null) {
            outState.putString("user_partner_info_sub2_key", UnreadCounts.createGson().getGson().h(pa.sub2PartnerInfo));
        }
    }

    /**
     * 一括送信の処理
     * @param position fragmentが所属するタブの位置
     * @param map カルテフィールド情報
     * @param id 情報セットID
     */
    public final void updateProfile(int position, HashMap map, int id) {
        final boolean fields = IxrerexApp.getLoggedInUser().isRegistered();
        final UpdateCallback callback = new UpdateCallback(this, fields, position);
        f4_2 fd = buildFromMap(map);
        // 名前が未設定の場合はログインユーザーの名前を使う
        if (fd.a == null) {
            fd.a = IxrerexApp.getLoggedInUser().getName();
        }
        JSONObject jsonObj = fd.b();
        final k0_2 task = new k0_2(jsonObj);
        // The information-set id travels on the task's c field, set before execute.
        task.c = id;
        final Activity activity = this.activity;
        new ApiTask(task, callback, activity, true).execute();

        // One ProfileUpdate is reused across the loop, so each sync also carries every field set
        // in earlier iterations. With keys 1 and 2, the second request holds both birthday and
        // gender; HashMap key order is unspecified.
        ProfileUpdate pf = new ProfileUpdate();
        // 更新された項目ごとにプロフィール情報を送信
        for (Object objKey : map.keySet()) {
            int key = (int)objKey;
            String value = (String)map.get(key);
            if (key == 1) {
                pf.birthday = ProfileUpdate.truncateToDay(m3_2.a(Long.valueOf(value)).getTime());
                pf.toRequest().syncUserProfileToRepro();
                continue;
            }
            if (key == 2) {
                pf.gender = m3_2.n(value);
                pf.toRequest().syncUserProfileToRepro();
                continue;
            }
            if (key == 3) {
                String birthPlace = "";
                // Code 0 maps to 不明 and -1 to an empty string; any other code n is looked up as
                // n-1, so 13 is passed as 12.
                if (Integer.valueOf(value) == 0) {
                    birthPlace = "不明";
                } else if (Integer.valueOf(value) == -1) {
                    birthPlace = "";
                } else {
                    birthPlace = m3_2.v(Integer.valueOf(value) - 1, activity);
                }
                pf.birthplace = birthPlace;
                pf.toRequest().syncUserProfileToRepro();
                continue;
            }
            if (key == 6) {
                pf.maritalStatus = m3_2.u(value);
                pf.toRequest().syncUserProfileToRepro();
                continue;
            }
        }
    }

    /**
     * 指定された相手情報をクリアする。次の相手情報が存在する場合はエラーメッセージを出してキャンセルする。
     */
    public final void clearPartner(String type) {
        String msg;
        UserPartnerInfo userPartnerInfo;
        // Partner infos are cleared from the last one backwards: 1 is blocked while 2 has a name,
        // and 2 while 3 has one; 3 has no such check.
        if ("default".equals(type)) {
            userPartnerInfo = pagerAdapter.defaultPartnerInfo;
            UserPartnerInfo sub = pagerAdapter.subPartnerInfo;
            if (sub != null && !sub.isNameEmpty()) {
                showMessage(getPager().getCurrentItem(), "この操作を実行するには相手情報２を削除してください");
                return;
            }
            msg = "相手情報1の内容をクリアしますか";
        } else if ("sub".equals(type)) {
            userPartnerInfo = pagerAdapter.subPartnerInfo;
            UserPartnerInfo sub2 = pagerAdapter.sub2PartnerInfo;
            if (sub2 != null && !sub2.isNameEmpty()) {
                showMessage(getPager().getCurrentItem(), "この操作を実行するには相手情報3を削除してください");
                return;
            }
            msg = "相手情報2の内容をクリアしますか";
        } else if ("sub_2".equals(type)) {
            userPartnerInfo = pagerAdapter.sub2PartnerInfo;
            msg = "相手情報3の内容をクリアしますか";
        } else {
            // An unrecognised type returns without showing anything.
            return;
        }
        // 確認ダイアログを表示
        new AlertDialog.Builder(activity).setMessage(msg)
                .setPositiveButton("はい", new DialogClickListener(this, userPartnerInfo, 1))
                .setNegativeButton("いいえ", null).show();
    }

    /**
     * 現在のページであればメッセージダイアログを表示する
     */
    public final void showMessage(int position, String str) {
        if (!isCurrentPage(position)) {
            return;
        }
        // Uses a plain OK button with no listener and default cancel behaviour, unlike the saved
        // dialog.
        new AlertDialog.Builder(activity).setMessage(str).setPositiveButton("OK", null).show();
    }

}
