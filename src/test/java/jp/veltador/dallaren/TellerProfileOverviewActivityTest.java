/*
 * Opens the chat's chance offer as a user who has bought points before, then reads a teller's
 * profile and the end of a voucher call. The first test sets the purchased flag in the default
 * shared preferences and then restarts the chat with a chance-products extra, so the restarted
 * activity starts with both in place.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Servers;
import device.Session;

/** The chat's chance offer, as a user who has bought points before sees it. */
@RunWith(RobolectricTestRunner.class)
public class TellerProfileOverviewActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void theChanceOfferReadsItsPriceAndPointsAndTakingItKeepsTheChatOpen() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("FortuneTellingHistoryProcessActivity", "FortuneTellingHistoryShort={\"_id\":0,\"teller\":{\"_id\":1,\"name\":\"星野ミレイ\"}}");
        session.type("etWallMessage", "恋愛の相談です");
        session.tap("btnWallSend");
        session.start("FortuneTellingHistoriesActivity");
        session.tap("cardView");
        // Only a user who has bought points before is offered the chance; a paid purchase records it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("product_purchased", true).commit();
        // The one chance product, 3100pt for a price of 3000, is what the offer text below must
        // quote.
        session.start("FortuneTellingHistoryProcessActivity", "FortuneTellingHistoryShort=" + session.current().getIntent().getStringExtra("FortuneTellingHistoryShort"),
                "FortuneTellingChanceProducts={\"chance_message\":\"\",\"chance_products\":[{\"_id\":2,\"product_uid\":\"point_3000\",\"name\":\"3000ポイント\",\"point_amount\":3100,\"price\":3000}],"
                        + "\"chance_products_pattern\":[0],\"chance_threshold\":{\"point_amount\":150}}");
        session.tap("btnAddMenu");
        session.tap("btnImage");
        // The offer's text joins the product's price of 3000 and its 3100 points. The \\n in the
        // Java literal is a backslash and an n, as the dump prints them, not a line break.
        assertTrue(session.screen(), session.screen().contains("tvMaxChance AppCompatTextView \"＼運が良いと／\\n3000円で3100ptGETできる！\""));
        session.tap("takeChanceBtn");
        // Lets pending work finish before checking that taking the offer left the chat open.
        session.settle();
        assertEquals(session.screen(), FortuneTellingHistoryProcessActivity.class, session.current().getClass());
    }

    @Test
    public void aTellersProfileAndTheEndOfAVoucherCallShowTheTeller() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TellerProfileOverviewActivity", "FortuneTellerId:int=1");
        assertTrue(session.screen(), session.screen().contains("tvExperienceLevel AppCompatTextView \"鑑定歴8年\""));
        assertTrue(session.screen(), session.screen().contains("tvTellerName AppCompatTextView \"星野ミレイ\""));
        session.start("PhoneVoucherCompleteActivity", "EXTRA_TELLER_ID:int=1");
        // Teller 1's phone price is 200pt a minute, against 160pt for teller 2.
        assertTrue(session.screen(), session.screen().contains("btnGo AppCompatButton \"電話で相談する（200pt / 1分）\""));
    }
}
