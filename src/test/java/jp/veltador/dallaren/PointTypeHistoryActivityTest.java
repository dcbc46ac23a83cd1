/*
 * Spends points as a new user, who starts at 500pt, and checks the result on the point history
 * screen. That screen's lists appear one after another in the dump.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

/** Points spent on omikuji and gifts leave the balance; the point history lists each credit and gift under its tab. */
@RunWith(RobolectricTestRunner.class)
public class PointTypeHistoryActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    private static Session newUser() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        return session;
    }

    @Test
    public void anOmikujiDrawCostsItsPointsAndTheSignupBonusIsABonusNotAPurchase() {
        Session session = newUser();
        session.start("OmikujiHistoryNewResultActivity");
        session.tap("btnDrawAgain");
        session.tap("はい");
        session.start("OmikujiHistoryNewResultActivity");
        session.tap("btnDrawAgain");
        // The first draw took 300pt and left 200pt, so a second draw is refused for lack of
        // points.
        assertTrue(session.screen(), session.screen().contains("おみくじを引くには300pt必要です。"));

        session.start("PointTypeHistoryActivity");
        assertTrue(session.screen(), session.screen().contains("tvPointTextView AppCompatTextView \"200pt\""));
        // Splitting at the bonus list's id puts the text before it in pages[0] and the bonus list,
        // with everything after it, in pages[1]. The signup bonus must therefore sit under bonuses
        // only.
        String[] pages = session.screen().split("lvBonusPointHistories");
        assertFalse(session.screen(), pages[0].contains("新規登録ボーナス"));
        assertTrue(session.screen(), pages[1].contains("tvPurchaseName AppCompatTextView \"新規登録ボーナス\""));
    }

    @Test
    public void aGiftSentFromATellersDetailIsListedWithItsDate() {
        Session session = newUser();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("@logo_action_bar");
        session.tap("プチギフト");
        session.tap("btnSendGift");
        session.start("PointTypeHistoryActivity");
        session.tap("ギフト履歴");
        // The petit gift took 100pt from the 500pt start.
        assertTrue(session.screen(), session.screen().contains("tvPointTextView AppCompatTextView \"400pt\""));
        assertTrue(session.screen(), session.screen().contains("tvGiftItemName AppCompatTextView \"星野ミレイ\""));
        // The send time is shown as year/month/day hour:minute. Only the shape is checked, since
        // the time differs from run to run.
        assertTrue(session.screen(), session.screen().matches("(?s).*tvGiftItemAt AppCompatTextView \"\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d\".*"));
    }
}
