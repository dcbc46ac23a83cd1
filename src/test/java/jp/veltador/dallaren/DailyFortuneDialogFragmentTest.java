/*
 * Opens the free fortune from the main tabs' menu as a new user. It checks that the dialog shows a
 * sign name and a lucky colour line, and that no view with the luck_of_love id is listed.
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
public class DailyFortuneDialogFragmentTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void theMenusFreeFortuneShowsTheSignAndItsLucks() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        session.tap("icon_menu");
        session.tap("無料占い");
        // No birthday is given, so the day's sign is that of 1970-01-01.
        assertTrue(session.screen(), session.screen().contains("tvSignName AppCompatTextView \"やぎ座\""));
        // The pattern ends before the colour itself and has no closing quote, so it matches a line
        // with any colour that follows the label.
        assertTrue(session.screen(), session.screen().contains("tvLuckyColor AppCompatTextView \"ラッキーカラー "));
        assertTrue(session.screen(), !session.screen().contains("luck_of_love"));
    }
}
