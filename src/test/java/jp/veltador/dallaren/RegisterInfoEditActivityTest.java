/*
 * Registers a mail account for a new user and opens the mail change form. It checks that the form
 * shows the registered address and that a new address with no at sign is refused with the form's
 * error text.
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
public class RegisterInfoEditActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void theMailFormShowsTheCurrentAddressAndARefusedAddressItsMessage() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("UserRegisterActivity");
        session.type("mailInputEdt", "hana@example.com");
        session.type("passwordInputEdt", "secret12");
        session.type("passwordConfirmInputEdt", "secret12");
        session.tap("btnRegister");
        // Confirms the registration, then closes the dialog that follows it.
        session.tap("はい");
        session.tap("閉じる");
        session.tap("changeMailBtn");
        assertTrue(session.screen(), session.screen().contains("oldMailTv AppCompatTextView \"hana@example.com\""));

        session.type("newMailInputEdt", "hana-at-example");
        session.tap("btnUpdate");
        assertTrue(session.screen(), session.screen().contains("newMailErrorTv AppCompatTextView \"メールアドレスの形式が正しくありません\""));
    }
}
