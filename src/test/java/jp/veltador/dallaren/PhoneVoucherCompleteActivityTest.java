package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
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

    /** The id of the newest entry of the teller's inbox list. */
    private static long newest(Session session, String list) throws JSONException {
        JSONArray items = new JSONObject(session.teller("list")).getJSONArray(list);
        return items.getJSONObject(items.length() - 1).getLong("_id");
    }

    @Test
    public void aNewAccountsFreeTicketMakesAFreeCallWithANewFaceThatEndsOnTheVoucherCompleteScreen() throws JSONException {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=2");
        session.tap("voucherBannerView");
        assertTrue(session.screen(), session.screen().contains("tvFreeMinute AppCompatTextView \"5分間無料\""));
        session.tap("frame");
        session.tap("電話する");

        session.teller("approve " + newest(session, "requests"));
        assertEquals(session.screen(), VoiceCallActivity.class, session.current().getClass());
        session.tap("btnHangup");
        String ended = session.teller("end " + newest(session, "histories"));
        assertEquals(session.screen(), PhoneVoucherCompleteActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("btnGo AppCompatButton \"電話で相談する（160pt / 1分）\""));
        assertEquals(500, new JSONObject(ended).getJSONObject("_meta").getJSONObject("own_changeset").getLong("point_balance"));

        session.start("PhoneVoucherListActivity", "BUNDLE_EXTRA_TELLER_ID:int=2");
        assertFalse(session.screen(), session.screen().contains("tvFreeMinute"));
    }

    @Test
    public void aPhoneRequestFromTheVoucherCompleteScreenDeclinedByTheTellerSaysTheTellerIsBusy() throws JSONException {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("CampaignCodeActivity");
        session.type("etCampaignCode", "WELCOME2024");
        session.tap("btnCampaignCode");
        session.start("PhoneVoucherCompleteActivity", "EXTRA_TELLER_ID:int=1");
        session.tap("btnGo");
        assertTrue(session.screen(), session.screen().contains("鑑定師の応答待ちです"));

        session.teller("decline " + newest(session, "requests"));
        assertTrue(session.screen(), session.screen().contains("ただいま混みあっています"));
        assertFalse(session.screen(), session.screen().contains("鑑定師の応答待ちです"));
    }
}
