/*
 * Walks a new user through deleting the account, from the about page through its confirmations to
 * the first-choice screen. It then checks that starting again makes a different account, by
 * comparing the uid read from the application's module before and after.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class AboutDeleteAccountActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void deletingTheAccountReturnsToTheFirstChoiceWhereStartingMakesANewAccount() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        // Read straight from the application singleton before deleting, so it can be compared with
        // the uid after the restart.
        String uid = IxrerexApp.instance.appModule.getUserUid();
        session.start("AboutDeleteAccountActivity");
        // Each tap targets a view id or a button text on the current screen or dialog, so the taps
        // must follow the screens in this order.
        session.tap("confirmCb");
        session.tap("confirmBtn");
        session.tap("optionRl1");
        session.tap("deleteBtn");
        session.tap("退会する");
        session.tap("閉じる");
        assertEquals(SelectStartOrRestoreActivity.class, session.current().getClass());

        session.tap("startButton");
        assertEquals(NewUserTutorialActivity.class, session.current().getClass());
        // A different uid shows that starting made a new account rather than bringing back the
        // deleted one.
        assertNotEquals(uid, IxrerexApp.instance.appModule.getUserUid());
    }
}
