/*
 * Runs the app against servers whose seed file has one value changed by text replacement. The
 * tests check that maintenance turns the start into the maintenance notice with its scheduled
 * time, and that a higher published version raises the update notice on the main tabs. There is no
 * class-wide setup: each test starts the servers itself with its own seed.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

/** The API under maintenance, and a newer published version, as the stand-in's seed says. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {
    /** Starts the servers with a seed that says the value "to" where the given seed says "from". */
    private static void serversWithSeed(String from, String to) throws IOException {
        // Written to a temporary copy removed when the JVM exits, so the seed file itself is never
        // changed.
        Path seed = Files.createTempFile("seed", ".json");
        seed.toFile().deleteOnExit();
        // Every occurrence of the text is replaced. If the text is not found, the copy is the same
        // as the seed and the test runs with the seed's usual values.
        Files.writeString(seed, Files.readString(Path.of("stubs/server/seed.json")).replace(from, to));
        Servers.start(seed.toString());
    }

    @Test
    public void underMaintenanceARequestOpensTheNoticeWithTheScheduledTime() throws IOException {
        // With maintenance on, the first request made by the start button leads to the notice.
        serversWithSeed("\"maintenance\": false", "\"maintenance\": true");
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        assertEquals(session.screen(), MaintenanceActivity.class, session.current().getClass());
        // The scheduled time shown is the one that the seed holds.
        assertTrue(session.screen(), session.screen().contains("1月15日 2:00〜6:00"));
    }

    @Test
    public void theMainTabsOfferANewerVersion() throws IOException {
        // The published version is raised above the seed's value, so the main tabs show the update
        // notice with the new number.
        serversWithSeed("\"android_current_version\": \"1.0.0\"", "\"android_current_version\": \"1.0.1\"");
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        assertTrue(session.screen(), session.screen().contains("\"新しいバージョン(1.0.1)が公開されています。\""));
    }
}
