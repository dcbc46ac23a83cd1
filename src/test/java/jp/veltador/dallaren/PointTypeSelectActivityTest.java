/*
 * Checks the point screens as a new user sees them, starting from a 500pt balance. The purchase
 * test taps a product and, because nothing gets paid, expects a connection toast and the balance
 * unchanged. The other tests read the history screen and spend points on an omikuji draw.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Servers;
import device.Session;

/** Points as a new user sees them: buying, the history, and omikuji bought with points. */
@RunWith(RobolectricTestRunner.class)
public class PointTypeSelectActivityTest {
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
    public void thePointScreenListsTheProductsAndAPurchaseEndsUnpaid() {
        Session session = newUser();
        session.start("PointTypeSelectActivity");
        String screen = session.screen();
        assertTrue(screen, screen.contains("tvTitleTextView AppCompatTextView \"ポイント購入\""));
        assertTrue(screen, screen.contains("tvPointTextView AppCompatTextView \"500pt\""));
        // The points, the price and the buy button must appear as three consecutive lines of the
        // dump, which ties them to one product row.
        assertTrue(screen, screen.contains("- TextView \"3100pt\"\n- TextView \"¥3000\"\n- Button \"購入\""));
        assertTrue(screen, screen.contains("\"Google Playで購入\""));
        assertTrue(screen, screen.contains("tvPurchaseName AppCompatTextView \"新規登録ボーナス\""));

        session.tap("購入");
        // The purchase screen was reached, and billing answered that nothing was paid.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED".equals(intent.getAction())));
        screen = session.screen();
        assertTrue(screen, screen.contains("-- toast \"サーバーに接続できません\""));
        // The balance stays at 500pt because the purchase was never paid.
        assertTrue(screen, screen.contains("tvPointTextView AppCompatTextView \"500pt\""));
    }

    @Test
    public void thePointHistoryListsPurchasesBonusesAndGifts() {
        Session session = newUser();
        session.start("PointTypeHistoryActivity");
        String screen = session.screen();
        assertTrue(screen, screen.contains("tvTitleTextView AppCompatTextView \"ポイント履歴\""));
        assertTrue(screen, screen.contains("lvGiftPointHistories ListView"));
        assertTrue(screen, screen.contains("tvPurchaseName AppCompatTextView \"新規登録ボーナス\""));
    }

    @Test
    public void drawingOmikujiAgainSpendsPointsAndPlaysTheDraw() {
        Session session = newUser();
        // The result screen is started with a history id and a fortune level as int extras.
        // Confirming the spend must then open the draw animation.
        session.start("OmikujiHistoryNewResultActivity", "OmikujiHistoryId:int=1", "OmikujiUnseiLevel:int=1");
        session.tap("btnDrawAgain");
        session.tap("はい");
        assertEquals(OmikujiAnimationActivity.class, session.current().getClass());
    }
}
