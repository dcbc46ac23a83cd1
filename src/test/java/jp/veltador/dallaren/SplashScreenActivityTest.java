/*
 * Checks what the splash screen opens. On a first start it shows the choice between starting and
 * restoring; once the tutorial has been completed, it goes straight to the main tabs.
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

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void aFirstStartAsksToStartOrLogInThenStartingRegistersAndOpensTheTutorial() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        assertEquals(SelectStartOrRestoreActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("startButton AppCompatButton \"はじめる\""));

        session.tap("startButton");
        assertEquals(NewUserTutorialActivity.class, session.current().getClass());
        // Starting must have stored a non-empty user uid in the app module.
        assertTrue(IxrerexApp.instance.appModule.getUserUid().length() > 0);
    }

    @Test
    public void aLaterStartLogsTheStoredAccountInAndOpensTheMainTabs() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.tap("btnFemale");
        session.tap("confirmBtn");
        session.tap("confirmBtn");
        // The same session starts the splash screen again, and the account stored by the first run
        // logs in without showing the choice screen.
        session.start("SplashScreenActivity");
        assertEquals(session.screen(), TopPagerActivity.class, session.current().getClass());
    }
}
