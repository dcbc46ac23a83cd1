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
        // The user's own page comes first; the session types into the last page, the partner's.
        ((EditText) session.current().findViewById(R.id.userNameEdt)).setText("山田");
        ((EditText) session.current().findViewById(R.id.userFirstNameEdt)).setText("太郎");
        session.current().findViewById(R.id.saveBtn).performClick();
        session.tap("あなた");
        session.type("userNameEdt", "佐藤");
        session.type("userFirstNameEdt", "花子");
        session.tap("saveBtn");

        session.start("KarteActivity");
        assertEquals("山田", ((EditText) session.current().findViewById(R.id.userNameEdt)).getText().toString());
        assertEquals("太郎", ((EditText) session.current().findViewById(R.id.userFirstNameEdt)).getText().toString());
        assertTrue(session.screen(), session.screen().contains("userNameEdt AppCompatEditText \"佐藤\""));
    }
}
