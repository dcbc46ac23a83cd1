/*
 * Covers two pager tabs after a registered start. The history tab must list a mail sent to a
 * teller, and the message tab must open a teller's direct message and clear its unread badge on
 * return. registeredSession is the shared start for both tests.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class TopPagerHistoryAndMessagesTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    /**
     * Runs only the splash and startButton; each test then starts the activity it needs.
     */
    private static Session registeredSession() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        return session;
    }

    @Test
    public void theHistoryTabListsASentMailUnderItsTitledTabs() {
        Session session = registeredSession();
        // The campaign code is applied before the mail screen opens; the teller extra carries
        // amount_mail 1000 as the price of that mail.
        session.start("CampaignCodeActivity");
        session.type("etCampaignCode", "WELCOME2024");
        session.tap("btnCampaignCode");
        session.start("MailEditActivity", "FortuneTeller={\"_id\":3,\"name\":\"朝霧ユウ\",\"teller_required_point\":{\"amount\":100,\"amount_mail\":1000}}");
        session.type("editText", "今後について教えてください");
        // 送信 and then はい send the mail through its confirmation.
        session.tap("送信");
        session.tap("はい");
        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        session.tap("メール");
        assertTrue(session.screen(), session.screen().contains("- AppCompatTextView \"履歴\""));
        // Under the 履歴 title the tab strip must hold a 電話 tab beside the mail one, and the mail
        // row must show the sent text as its last message.
        assertTrue(session.screen(), session.screen().contains("- TextView \"電話\""));
        assertTrue(session.screen(), session.screen().contains("tvLastMessage AppCompatTextView \"今後について教えてください\""));
    }

    @Test
    public void aDirectMessageThreadOpensAndIsMarkedRead() {
        Session session = registeredSession();
        session.start("TopPagerActivity");
        session.tap("icon_message");
        assertTrue(session.screen(), session.screen().contains("- AppCompatTextView \"メッセージ\""));
        ListView threads = session.current().findViewById(R.id.lvFortuneTellerNews);
        // The badge must be present before the click, so its absence after returning shows the
        // thread was marked read.
        assertTrue(session.screen(), session.screen().contains("ivUnreadBadge"));
        // The row's card takes the click, as a finger on it would.
        threads.getChildAt(0).performClick();
        session.settle();
        assertEquals(session.screen(), DirectMessageFromTellerActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("messageTextToMe AppCompatTextView \"先日はご相談ありがとうございました。その後いかがですか。\""));
        // onBackPressed is called on the activity itself rather than through a tap, and settle
        // follows before current() is read again.
        session.current().onBackPressed();
        session.settle();
        assertEquals(session.screen(), TopPagerActivity.class, session.current().getClass());
        assertTrue(session.screen(), !session.screen().contains("ivUnreadBadge"));
    }
}
