/*
 * Opens the partner form as if a teller had asked for it in chat, using a bool extra and the
 * teller's id. It saves a name and checks that the form finishes with RESULT_OK. It then opens the
 * Karte's partner tab to confirm that the first name was stored.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class FirstPartnerInformationActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void thePartnerFormATellerAsksForInChatIsSavedAndClosesWithItsResult() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("FirstPartnerInformationActivity", "EXTRA_OPEN_FROM_CHAT:bool=true", "EXTRA_CHATTING_TELLER_ID=1");
        // Kept so that its finishing state and result can be checked after the session has moved
        // on.
        Activity form = session.current();
        session.type("userNameEdt", "佐藤");
        session.type("userFirstNameEdt", "花子");
        session.tap("saveBtn");
        session.tap("保存する");
        assertTrue(session.screen(), session.screen().contains("保存しました"));
        session.tap("OK");
        assertTrue(form.isFinishing());
        // The result code is read through the shadow; it is what a caller that started the form
        // for a result would receive.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        session.start("KarteActivity");
        session.tap("お相手");
        // The partner tab shows the first name saved from the chat's form.
        assertTrue(session.screen(), session.screen().contains("userFirstNameEdt AppCompatEditText \"花子\""));
    }
}
