/*
 * Sends a chat message in a history started from a JSON extra. It follows that history through the
 * history tab, its detail, a teller's chat histories and its deletion by long press. A second test
 * approves a chat request from the teller side and sends a stamp in it. Each test begins with
 * newUser, which makes a new account.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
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

    /**
     * Returns a Session with a new account made by the splash's start button.
     */
    private static Session newUser() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        return session;
    }

    @Test
    public void aSentChatMessageIsListedInTheHistoriesAndShownInItsDetail() {
        Session session = newUser();
        // The history is passed as JSON text that names teller 1, in the start's key=value form.
        session.start("FortuneTellingHistoryProcessActivity", "FortuneTellingHistoryShort={\"_id\":0,\"teller\":{\"_id\":1,\"name\":\"星野ミレイ\"}}");
        session.type("etWallMessage", "恋愛の相談です");
        session.tap("btnWallSend");
        assertTrue(session.screen(), session.screen().contains("messageTextFromMe AppCompatTextView \"恋愛の相談です\""));

        // The history tab's row card opens the detail by its own listener, as a finger on it does.
        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        // The history tab's row shows the message just sent as its last message.
        assertTrue(session.screen(), session.screen().contains("tvLastMessage AppCompatTextView \"恋愛の相談です\""));
        session.tap("cardView");
        assertEquals(FortuneTellingHistoryDetailActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("messageTextFromMe AppCompatTextView \"恋愛の相談です\""));
        // Only the bookmark button's presence is checked in the detail.
        assertTrue(session.screen(), session.screen().contains("btnBookmark"));

        // So does the card of a teller's chat histories.
        session.start("FortuneTellingHistoriesActivity");
        session.tap("cardView");
        assertEquals(FortuneTellingHistoryDetailActivity.class, session.current().getClass());

        // A long press on the history tab's card deletes the history.
        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        session.longPress("cardView");
        session.tap("OK");
        // The empty text shows that the only history was deleted.
        assertTrue(session.screen(), session.screen().contains("鑑定履歴はありません"));
    }

    @Test
    public void aStampChosenInAnApprovedChatIsSentAndShown() throws JSONException {
        Session session = newUser();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnChat");
        // The last pending request is taken to be the one btnChat just made, and approving it by
        // its _id opens the chat.
        JSONArray requests = new JSONObject(session.teller("list")).getJSONArray("requests");
        session.teller("approve " + requests.getJSONObject(requests.length() - 1).getLong("_id"));
        session.tap("btnOpenStamp");
        // Opens the stamp panel, picks a stamp and sends it, in this order.
        session.tap("btnStamp");
        session.tap("btnSendStamp");
        // A stamp image in the chat shows that the stamp was sent and drawn.
        assertTrue(session.screen(), session.screen().contains("ivStamp AppCompatImageView"));
    }
}
