/*
 * Checks that a mail to a teller is sent only while the user's points cover its price. The teller
 * is passed as a JSON extra with a mail price of 1000. A new user is refused, a campaign code adds
 * points that allow one mail, and a second mail is refused again.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class MailEditActivityTest {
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
    public void aMailIsSentOnlyWhenThePointsCoverItsPrice() {
        Session session = newUser();
        // amount_mail is the mail price, 1000 here. The first refusal, one sent mail and the
        // second refusal show that the code's points cover one mail but not two.
        String teller = "FortuneTeller={\"_id\":3,\"name\":\"朝霧ユウ\",\"teller_required_point\":{\"amount\":100,\"amount_mail\":1000}}";
        session.start("MailEditActivity", teller);
        session.type("editText", "今後について教えてください");
        session.tap("送信");
        assertTrue(session.screen(), session.screen().contains("ポイントが足りません"));

        session.start("CampaignCodeActivity");
        session.type("etCampaignCode", "WELCOME2024");
        session.tap("btnCampaignCode");
        session.start("MailEditActivity", teller);
        session.type("editText", "今後について教えてください");
        session.tap("送信");
        // Confirms the send in the dialog that the send button opens.
        session.tap("はい");
        // Leaving the mail editor is taken to mean the mail was sent.
        assertTrue(session.current().getClass() != MailEditActivity.class);

        session.start("MailEditActivity", teller);
        session.type("editText", "もう一通お願いします");
        session.tap("送信");
        assertTrue(session.screen(), session.screen().contains("ポイントが足りません"));
    }
}
