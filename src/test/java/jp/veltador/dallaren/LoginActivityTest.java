/*
 * Covers mail login, an unknown mail's refusal and the password reset mail. registerMail makes an
 * account with a mail address and password, keeps its uid, clears the app's stored preferences and
 * reopens the splash at the login screen. The tests log in on that cleared store, try a mail never
 * registered, or ask for the reset mail. Each address is used by one test only.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    /** Starts as a new user and registers a mail address and password for the account; returns its uid. */
    private static String registerMail(Session session, String mail) {
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("UserRegisterActivity");
        session.type("mailInputEdt", mail);
        session.type("passwordInputEdt", "secret12");
        session.type("passwordConfirmInputEdt", "secret12");
        session.tap("btnRegister");
        session.tap("はい");
        session.tap("閉じる");
        // Registration must end on the mail authentication screen before the account's uid is
        // taken.
        assertEquals(UserRegisterMailAuthActivity.class, session.current().getClass());
        // Read before the store is cleared, so that a test can compare it with the uid after
        // login.
        String uid = IxrerexApp.instance.appModule.getUserUid();
        // A new device: nothing of the account is stored.
        ((SharedPreferences) IxrerexApp.instance.appModule.source).edit().clear().commit();
        session.start("SplashScreenActivity");
        // The caller gets the session on the login screen.
        session.tap("loginButton");
        return uid;
    }

    @Test
    public void theRegisteredMailAndPasswordLogInToTheSameAccountOnAnotherDevice() {
        Session session = new Session();
        String uid = registerMail(session, "hana@example.com");
        session.type("mailAddressEditText", "hana@example.com");
        session.type("passwordEditText", "secret12");
        session.tap("loginButton");
        // The same uid shows that login restored the registered account rather than making a new
        // one.
        assertEquals(uid, IxrerexApp.instance.appModule.getUserUid());
    }

    @Test
    public void anUnknownMailIsRefusedAndThePasswordCleared() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("loginButton");
        session.type("mailAddressEditText", "nobody@example.com");
        session.type("passwordEditText", "secret12");
        session.tap("loginButton");
        assertEquals(LoginActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("-- dialog"));
        // The password field and the login button are read straight from the activity's fields.
        assertEquals("", ((LoginActivity) session.current()).passwordEditText.getText().toString());
        assertFalse(((LoginActivity) session.current()).loginButton.isEnabled());
    }

    @Test
    public void aRegisteredMailGetsThePasswordResetMail() {
        Session session = new Session();
        // The returned uid is not needed here, only the registered mail and the login screen.
        registerMail(session, "riko@example.com");
        session.tap("resetPasswordButton");
        session.type("mailAddressEditText", "riko@example.com");
        session.tap("sendMailAddressButton");
        // The sent-mail screen shows that the reset mail was accepted for a registered address.
        assertEquals(SendedMailAddressActivity.class, session.current().getClass());
    }
}
