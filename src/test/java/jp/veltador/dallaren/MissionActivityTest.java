/*
 * Covers free points for a new user. A campaign code reached from a banner grants points once and
 * is refused the second time. A done mission's points can be claimed only once. Registering a mail
 * address completes the registration mission, whose reward shows in the point history and balance.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

/** Free points: a campaign code reached from a banner and a done mission's reward, registering a mail address's too. */
@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    /**
     * Returns a Session with a new account made by the splash's start button.
     */
    private static Session newUser() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        return session;
    }

    @Test
    public void aCampaignCodeGivesItsPointsOnceAndIsRefusedTheSecondTime() {
        Session session = newUser();
        session.start("TopPagerActivity");
        session.tap("btnClose");
        session.tap("お気に入り");
        // The #1 suffix picks one banner by its place among the views that share the id.
        session.tap("ivBanner#1");
        // The send button stays disabled until a code is typed.
        assertTrue(session.screen(), session.screen().contains("btnCampaignCode AppCompatButton \"送信\" (disabled)"));
        session.type("etCampaignCode", "WELCOME2024");
        session.tap("btnCampaignCode");
        assertEquals(CampaignCodeResultActivity.class, session.current().getClass());
        // The result screen reports the 1000 points that the code grants.
        assertTrue(session.screen(), session.screen().contains("tvMessage AppCompatTextView \"1000ポイントを付与しました\""));

        session.start("CampaignCodeActivity");
        session.type("etCampaignCode", "WELCOME2024");
        session.tap("btnCampaignCode");
        // The second use of the same code by the same account is refused.
        assertTrue(session.screen(), session.screen().contains("\"このキャンペーンコードは登録済みです\""));
    }

    @Test
    public void aDoneMissionsPointsAreClaimedFromTheMissionList() {
        Session session = newUser();
        session.start("MissionActivity");
        // Taps the first claim button listed, which grants 50 points.
        session.tap("ポイントを受け取る");
        assertTrue(session.screen(), session.screen().contains("pointGetTv AppCompatTextView \"50pt GET！\""));

        session.tap("ポイントを受け取る");
        // The second tap on the same text is refused, so a mission's points are claimed once.
        assertTrue(session.screen(), session.screen().contains("message AppCompatTextView \"このミッションのポイントは受け取れません\""));
    }

    @Test
    public void registeringAMailAddressDoesTheRegistrationMissionWhosePointsReachTheBalance() {
        Session session = newUser();
        session.start("UserRegisterActivity");
        session.type("mailInputEdt", "mio@example.com");
        session.type("passwordInputEdt", "secret12");
        session.type("passwordConfirmInputEdt", "secret12");
        session.tap("btnRegister");
        session.tap("はい");
        session.tap("閉じる");
        session.start("MissionActivity");
        // Scrolled into view first, so that the claim button tapped next is the registration
        // mission's, which gives 300 points.
        session.scroll("ユーザー登録する");
        session.tap("ポイントを受け取る");
        assertTrue(session.screen(), session.screen().contains("pointGetTv AppCompatTextView \"300pt GET！\""));

        session.start("PointTypeHistoryActivity");
        // 800pt is the balance after the 300 points were added, so it was 500 before the claim.
        assertTrue(session.screen(), session.screen().contains("tvPointTextView AppCompatTextView \"800pt\""));
        // The history row names the mission that the points came from.
        assertTrue(session.screen(), session.screen().contains("tvPurchaseName AppCompatTextView \"ミッション ユーザー登録する\""));
    }
}
