/*
 * Checks a teller's detail screen for the tellers with ids 1, 2 and 3 as the servers hold them.
 * The checks cover the profile text, the hidden name, voice and Karte parts, the chat and mail
 * prices, the favourite toggle, a phone request waiting for the teller, report and block from the
 * options menu, and the review count opening the words of thanks. Each test first registers a new
 * user through registeredSession.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class FortuneTellerDetailActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    /**
     * Returns a Session with a new account made by the splash's start button.
     */
    private static Session registeredSession() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        return session;
    }

    @Test
    public void theDetailShowsTheProfileAndPricesAndTheHeartAddsAndRemovesAFavourite() {
        Session session = registeredSession();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        assertTrue(session.screen(), session.screen().contains("introduceTextView AppCompatTextView \"タロットと星で恋愛の行方を優しく読み解きます。\""));
        // These absent strings show that the name, the voice button and the Karte items are not
        // shown for this teller.
        assertFalse(session.screen(), session.screen().contains("tvTellerName"));
        assertFalse(session.screen(), session.screen().contains("ボイスを再生"));
        assertFalse(session.screen(), session.screen().contains("カルテ項目"));
        // The button texts carry the teller's chat price per character and mail price per message
        // as the server returns them.
        assertTrue(session.screen(), session.screen().contains("btnChat AppCompatButton \"チャット 20pt/1文字\""));
        assertTrue(session.screen(), session.screen().contains("btnMail AppCompatButton \"メール 1500pt/通\""));
        // The favourite state is shown by which of the two views is listed, ivFavoriteOff or
        // ivFavoriteOn.
        assertTrue(session.screen(), session.screen().contains("ivFavoriteOff"));

        session.tap("btnFavorite");
        assertTrue(session.screen(), session.screen().contains("ivFavoriteOn"));
        // A second tap returns the heart to off, so the favourite is both added and removed.
        session.tap("btnFavorite");
        assertTrue(session.screen(), session.screen().contains("ivFavoriteOff"));
    }

    @Test
    public void thePhoneButtonRequestsACallAndWaitsForTheTellersAnswer() {
        Session session = registeredSession();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnPhone");
        assertTrue(session.screen(), session.screen().contains("鑑定後オート決済で電話鑑定を申請しますか？"));
        session.tap("はい");
        assertTrue(session.screen(), session.screen().contains("tv_message AppCompatTextView \"鑑定師の応答待ちです"));
        // Only the timer view's presence is checked, since its text changes as time passes.
        assertTrue(session.screen(), session.screen().contains("tv_timer AppCompatTextView"));
    }

    @Test
    public void theMenuReportsATellerAndBlockingHimClosesHisDetail() {
        Session session = registeredSession();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=2");
        // The menu item is fired directly by its id through a RoboMenuItem instead of through an
        // opened menu.
        session.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_report));
        // Robolectric only records the intent that the menu handler started, so it is taken from
        // the application's shadow and handed to Session to launch.
        session.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(session.screen(), ReportActivity.class, session.current().getClass());
        session.type("reportEdt", "不適切な発言がありました");
        session.tap("reportBtn");
        session.tap("通報する");
        assertTrue(session.screen(), session.screen().contains("通報しました"));
        session.tap("OK");
        // After the report's OK, the detail is the current screen again.
        assertEquals(session.screen(), FortuneTellerDetailActivity.class, session.current().getClass());

        session.current().onOptionsItemSelected(new RoboMenuItem(R.id.action_block));
        session.tap("ブロックする");
        assertTrue(session.screen(), session.screen().contains("この鑑定師をブロックしました"));
        session.tap("OK");
        // Blocking closes the teller's detail, and the screen left is the new user tutorial.
        assertEquals(session.screen(), NewUserTutorialActivity.class, session.current().getClass());
    }

    @Test
    public void theReviewCountOpensTheTellersWordsOfThanks() {
        Session session = registeredSession();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=3");
        // Teller 3 has two reviews, which is the count this label shows.
        assertTrue(session.screen(), session.screen().contains("tvTotalReview AppCompatTextView \"2件\""));
        session.tap("tvTotalReview");
        assertEquals(session.screen(), WordOfThanksActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("tvContentOfThanks AppCompatTextView \"丁寧なメールで心が軽くなりました。\""));
        assertTrue(session.screen(), session.screen().contains("tvAge AppCompatTextView \"30代\""));
    }
}
