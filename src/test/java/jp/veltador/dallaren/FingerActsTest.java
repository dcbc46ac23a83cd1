/*
 * Exercises gestures other than a plain tap through Session: long press, link text, scrolling, the
 * keyboard's action, back and up. The rotation test builds activities with Robolectric's
 * ActivityController, calls recreate and reads each web view's URL from the new instance. Most
 * tests begin with newUser, which registers an account through the splash's start button. Results
 * are checked on the printed screen, on the current activity's class, or on a fragment held by the
 * activity.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import device.Servers;
import device.Session;

/** Jobs that a finger does other than by a plain tap: long press, links, scrolling, the keyboard's action, turning the device. */
@RunWith(RobolectricTestRunner.class)
public class FingerActsTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    /**
     * Returns a Session that has made a new account, left on whatever the start button opened, for
     * tests whose screens need an account.
     */
    private static Session newUser() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        return session;
    }

    @Test
    public void theWebPagesAreStillShownAfterARotation() {
        // Built outside Session so that the controller can recreate the activity the way a
        // configuration change does.
        ActivityController<FaqContentActivity> faq = Robolectric.buildActivity(FaqContentActivity.class).setup();
        faq.recreate();
        // After recreate, get() returns the new instance, whose web view must hold the FAQ page
        // again.
        assertEquals("https://faq-site.example/FAQ", faq.get().webView.getUrl());

        // One view intent is used by both web view activities below.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://faq-site.example/terms"));
        ActivityController<InHouseContentWebViewActivity> inHouse = Robolectric.buildActivity(InHouseContentWebViewActivity.class, page).setup();
        // The page has loaded, so the web view holds it in its history.
        shadowOf(inHouse.get().webView).pushEntryToHistory("https://faq-site.example/terms");
        inHouse.recreate();
        assertEquals("https://faq-site.example/terms", inHouse.get().webView.getUrl());

        // Unlike the in-house page, no history entry is pushed here before recreating, and the web
        // view is looked up by its id.
        ActivityController<FortuneTellerWebViewActivity> teller = Robolectric.buildActivity(FortuneTellerWebViewActivity.class, page).setup();
        teller.recreate();
        assertEquals("https://faq-site.example/terms", ((WebView) teller.get().findViewById(R.id.webView)).getUrl());
    }

    @Test
    public void theKarteIsNotSavedWhileItsKanaDisablesTheSaveButton() {
        Session session = newUser();
        session.start("KarteActivity");
        session.type("userNameEdt", "山田");
        // Latin letters in the kana field keep the save button disabled, so the tap below leaves
        // no saved message.
        session.type("userKanaNameEdt", "yamada");
        session.tap("saveBtn");
        assertFalse(session.screen(), session.screen().contains("保存しました"));
        // With kana in the field, the same tap saves.
        session.type("userKanaNameEdt", "やまだ");
        session.tap("saveBtn");
        assertTrue(session.screen(), session.screen().contains("保存しました"));
    }

    // Drawn as the start draws (Session's graphics mode), where no view holds the keys' focus.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backClosesTheKarteOpenedFromTheMenu() {
        Session session = newUser();
        session.start("TopPagerActivity");
        session.tap("btnClose");
        session.tap("icon_menu");
        session.tap("カルテ");
        assertEquals(session.screen(), KarteActivity.class, session.current().getClass());
        session.back();
        assertEquals(session.screen(), TopPagerActivity.class, session.current().getClass());

        // With an unsaved edit, back asks first and stays until the user leaves.
        session.tap("icon_menu");
        session.tap("カルテ");
        session.type("userNameEdt", "山田");
        session.back();
        // Back did not leave, because the unsaved edit raised the prompt checked next.
        assertEquals(session.screen(), KarteActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("カルテ情報が保存されていません。"));
        session.tap("はい");
        assertEquals(session.screen(), TopPagerActivity.class, session.current().getClass());
    }

    @Test
    public void aLongPressDeletesATellersMessageThread() {
        Session session = newUser();
        session.start("TopPagerActivity");
        session.tap("icon_message");
        // Long-presses the message thread's card, and the OK that follows confirms the deletion.
        session.longPress("cardView");
        session.tap("OK");
        assertFalse(session.screen(), session.screen().contains("先日はご相談ありがとうございました。"));
    }

    @Test
    public void theChatsMenuItemsAreEachTouchedByTheirPlaceOnTheScreen() throws JSONException {
        Session session = newUser();
        // The :int suffix makes the extra an int, following the start's key:type=value format.
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnChat");
        // The teller side lists the pending requests as JSON, and the last one, taken to be the
        // request btnChat just made, is approved by its _id so that the chat opens.
        JSONArray requests = new JSONObject(session.teller("list")).getJSONArray("requests");
        session.teller("approve " + requests.getJSONObject(requests.length() - 1).getLong("_id"));
        session.tap("btnAddMenu");
        // The #2 suffix picks one of the several btnImage views in the menu by its place on the
        // screen.
        session.tap("btnImage#2");
        assertEquals(session.screen(), TellerProfileOverviewActivity.class, session.current().getClass());
    }

    @Test
    public void theBlockListLinkOpensTheBlockListAndUpReturns() {
        Session session = newUser();
        session.start("NotificationSettingsActivity");
        // Taps the link text inside the settings text rather than a whole view.
        session.link("ブロックリスト");
        assertEquals(session.screen(), BlockListActivity.class, session.current().getClass());
        session.up();
        assertEquals(session.screen(), NotificationSettingsActivity.class, session.current().getClass());
    }

    @Test
    public void theSearchTabsCategoriesAreReachedByScrollingAndANameSearchRunsFromTheKeyboard() {
        Session session = newUser();
        session.start("TopPagerActivity");
        session.tap("icon_search");
        // The category boxes are not in the printed screen until scrolling brings them into view.
        assertFalse(session.screen(), session.screen().contains("checkBoxCategory"));
        session.scroll("恋愛");
        assertTrue(session.screen(), session.screen().contains("checkBoxCategory AppCompatCheckBox \"恋愛\""));

        session.tap("名前から探す");
        session.type("search_src_text", "星野");
        // Fires the keyboard's action on the search view, which runs the name search typed above.
        session.submit("searchView");
        // The result is checked by the fragment held in R.id.frame rather than by the screen text.
        assertTrue(session.screen(), ((FragmentActivity) session.current()).getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SearchResultFragment);
    }
}
