package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class NewUserTutorialActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void aGenderEnablesStartWhichSavesTheProfileThenThePresentLeadsToTheMainTabs() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        assertFalse(session.current().findViewById(R.id.confirmBtn).isEnabled());

        session.tap("btnFemale");
        session.tap("confirmBtn");
        assertEquals(FreePointFirstTimeActivity.class, session.current().getClass());
        assertEquals("female", IxrerexApp.getLoggedInUser().getGender());

        session.tap("confirmBtn");
        assertEquals(TopPagerActivity.class, session.current().getClass());
    }
}
