/*
 * Walks a new user through the first-run screens against servers started once for the class.
 * Choosing a gender unlocks the confirm button, which saves the profile, and a further confirm
 * reaches the main tabs. The second test picks a worry in the introduction and reads the
 * favourites section of the main tabs to see which tellers it added.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        // Before any gender is chosen, the confirm button must stay disabled.
        assertFalse(session.current().findViewById(R.id.confirmBtn).isEnabled());

        session.tap("btnFemale");
        session.tap("confirmBtn");
        assertEquals(FreePointFirstTimeActivity.class, session.current().getClass());
        // The gender is read back from the logged-in user, so the first confirm must have stored
        // it and not only moved on.
        assertEquals("female", IxrerexApp.getLoggedInUser().getGender());

        session.tap("confirmBtn");
        assertEquals(TopPagerActivity.class, session.current().getClass());
    }

    @Test
    public void theWorriesChosenInTheIntroductionMakeTheirTellersFavourites() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("IntroductionStartActivity");
        session.tap("btnToNext");
        assertFalse(session.current().findViewById(R.id.btnStartMatch).isEnabled());
        session.tap("仕事・お金");
        session.tap("btnStartMatch");
        session.start("TopPagerActivity");
        // Cuts the screen dump from the favourite-chat view to the ranking view, so names shown
        // elsewhere, such as in the ranking, cannot satisfy the checks. If either id is missing,
        // indexOf gives -1 and substring throws.
        String favourites = session.screen().substring(session.screen().indexOf("llFavoriteChat"), session.screen().indexOf("rankingRl"));
        assertTrue(favourites, favourites.contains("\"月影サヤ\"") && favourites.contains("\"朝霧ユウ\""));
        assertFalse(favourites, favourites.contains("\"星野ミレイ\""));
    }
}
