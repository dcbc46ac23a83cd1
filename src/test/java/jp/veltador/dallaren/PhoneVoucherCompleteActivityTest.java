/*
 * Follows two phone consultations, with the teller's side played through session.teller commands.
 * The first is paid by a new account's free ticket and the second is requested from the voucher
 * complete screen and then declined. The helpers come from TellerSideTest: newest finds the id of
 * the latest request or history, and userWithPoints gives a user holding points.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class PhoneVoucherCompleteActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void aNewAccountsFreeTicketMakesAFreeCallWithANewFaceThatEndsOnTheVoucherCompleteScreen() throws JSONException {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=2");
        session.tap("voucherBannerView");
        // The ticket offered on teller 2's detail is worth five free minutes.
        assertTrue(session.screen(), session.screen().contains("tvFreeMinute AppCompatTextView \"5分間無料\""));
        session.tap("frame");
        session.tap("電話する");

        session.teller("approve " + TellerSideTest.newest(session, "requests"));
        assertEquals(session.screen(), VoiceCallActivity.class, session.current().getClass());
        // The ticket's 5 minutes and the 3 minutes 7 seconds that 500pt buy at 160pt a minute.
        assertTrue(session.screen(), session.screen().matches("(?s).*tvRemainingTime AppCompatTextView \"残り 約0[78]:.*"));
        session.tap("btnHangup");
        String ended = session.teller("end " + TellerSideTest.newest(session, "histories"));
        assertEquals(session.screen(), PhoneVoucherCompleteActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("btnGo AppCompatButton \"電話で相談する（160pt / 1分）\""));
        // The end command's answer reports the user's balance still at 500pt, the same as a new
        // user's, so the call ran on the ticket and took no points.
        assertEquals(500, new JSONObject(ended).getJSONObject("_meta").getJSONObject("own_changeset").getLong("point_balance"));

        session.start("PhoneVoucherListActivity", "BUNDLE_EXTRA_TELLER_ID:int=2");
        // Once used, the ticket no longer appears in teller 2's voucher list.
        assertFalse(session.screen(), session.screen().contains("tvFreeMinute"));
    }

    @Test
    public void aPhoneRequestFromTheVoucherCompleteScreenDeclinedByTheTellerSaysTheTellerIsBusy() throws JSONException {
        Session session = TellerSideTest.userWithPoints();
        session.start("PhoneVoucherCompleteActivity", "EXTRA_TELLER_ID:int=1");
        session.tap("btnGo");
        assertTrue(session.screen(), session.screen().contains("鑑定師の応答待ちです"));

        session.teller("decline " + TellerSideTest.newest(session, "requests"));
        // The decline replaces the waiting message with the busy message.
        assertTrue(session.screen(), session.screen().contains("ただいま混みあっています"));
        assertFalse(session.screen(), session.screen().contains("鑑定師の応答待ちです"));
    }
}
