/*
 * Drives the app under Robolectric against servers started once for the class. It passes the
 * splash screen, fills in and saves the user's surname and given name on the karte screen,
 * switches to the partner tab, enters the partner's names, picks a gender in its dialog and saves
 * again. Reopening the screen must show the user's saved names, and the partner tab the partner's
 * surname and gender.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;
import jp.veltador.dallaren.R;

@RunWith(RobolectricTestRunner.class)
public class KarteControllerTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void theKarteSavesTheUsersAndThePartnersNamesAndShowsThemAgain() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("KarteActivity");
        session.type("userNameEdt", "山田");
        session.type("userFirstNameEdt", "太郎");
        session.tap("saveBtn");
        session.tap("お相手");
        session.type("userNameEdt", "佐藤");
        session.type("userFirstNameEdt", "花子");
        session.tap("genderTv");
        session.tap("OK");
        // The screen dump is the failure message, so a failed check shows what was on screen.
        assertTrue(session.screen(), session.screen().contains("genderTv AppCompatTextView \"男性\""));
        session.tap("saveBtn");

        session.start("KarteActivity");
        assertTrue(session.screen(), session.screen().contains("userNameEdt AppCompatEditText \"山田\""));
        assertTrue(session.screen(), session.screen().contains("userFirstNameEdt AppCompatEditText \"太郎\""));
        session.tap("お相手");
        assertTrue(session.screen(), session.screen().contains("userNameEdt AppCompatEditText \"佐藤\""));
        assertTrue(session.screen(), session.screen().contains("genderTv AppCompatTextView \"男性\""));
    }
}
