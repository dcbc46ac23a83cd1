/*
 * Drives the settings and notice screens as a fresh user made by newUser. Every test calls
 * newUser, so each starts as a different new user against the servers shared by the class. The
 * notification test reopens the settings screen to read back what was stored.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

/** Settings and notices: a notification switch is kept by the server; the notices from management are listed. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {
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
    public void aSwitchedNotificationStaysSwitchedWhenTheSettingsOpenAgain() {
        Session session = newUser();
        session.start("NotificationSettingsActivity");
        // The switch's starting state is read rather than assumed, so the test holds whatever
        // default the server gives. Only a flip that survives reopening the screen passes.
        boolean before = ((CompoundButton) session.current().findViewById(R.id.swEventSetting4)).isChecked();
        session.tap("swEventSetting4");
        session.start("NotificationSettingsActivity");
        assertNotEquals(before, ((CompoundButton) session.current().findViewById(R.id.swEventSetting4)).isChecked());
    }

    @Test
    public void theNoticesFromManagementAreListed() {
        Session session = newUser();
        session.start("NoticeFromManagementActivity");
        assertTrue(session.screen(), session.screen().contains("tvTitle AppCompatTextView \"キャンペーンコード受付中\""));
    }

    @Test
    public void theTellersMessagesRowShowsItsChoiceAndOpensThePicker() {
        Session session = newUser();
        session.start("NotificationSettingsActivity");
        // The row shows its current choice as text, and tapping it opens the picker, which is
        // recognised by its title.
        assertTrue(session.screen(), session.screen().contains("tvEventSetting2 AppCompatTextView \"すべて受け取る\""));
        session.tap("tvEventSetting2");
        assertTrue(session.screen(), session.screen().contains("titleTv AppCompatTextView \"鑑定士からのメッセージ\""));
    }
}
