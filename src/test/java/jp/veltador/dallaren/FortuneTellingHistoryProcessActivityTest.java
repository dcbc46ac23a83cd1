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
public class FortuneTellingHistoryProcessActivityTest {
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
    public void aSentChatMessageIsListedInTheHistoriesAndShownInItsDetail() {
        Session session = newUser();
        session.start("FortuneTellingHistoryProcessActivity", "FortuneTellingHistoryShort={\"_id\":0,\"teller\":{\"_id\":1,\"name\":\"星野ミレイ\"}}");
        session.type("etWallMessage", "恋愛の相談です");
        session.tap("btnWallSend");
        assertTrue(session.screen(), session.screen().contains("messageTextFromMe AppCompatTextView \"恋愛の相談です\""));

        // The history tab's row card opens the detail by its own listener, as a finger on it does.
        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        assertTrue(session.screen(), session.screen().contains("tvLastMessage AppCompatTextView \"恋愛の相談です\""));
        session.tap("cardView");
        assertEquals(FortuneTellingHistoryDetailActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("messageTextFromMe AppCompatTextView \"恋愛の相談です\""));
        assertTrue(session.screen(), session.screen().contains("btnBookmark"));

        // So does the card of a teller's chat histories.
        session.start("FortuneTellingHistoriesActivity");
        session.tap("cardView");
        assertEquals(FortuneTellingHistoryDetailActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("btnBookmark"));
    }
}
