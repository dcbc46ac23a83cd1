/*
 * Plays the teller's part in chats, calls and mail through session.teller commands, which take an
 * action and an id and answer with JSON, while the user's screens are checked. userWithPoints
 * makes a new user and enters a campaign code. newest reads the teller's lists and returns the
 * latest id in the requests or histories array, which actions such as approve, decline, message,
 * partner_request, answer and end then take. PhoneVoucherCompleteActivityTest also calls both
 * helpers, so their signatures serve more than this class.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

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
public class TellerSideTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    /**
     * Returns on whatever screen the campaign code leaves, so callers start the activity they need
     * next.
     */
    static Session userWithPoints() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("CampaignCodeActivity");
        session.type("etCampaignCode", "WELCOME2024");
        session.tap("btnCampaignCode");
        return session;
    }

    /** The id of the newest entry of the teller's inbox list. */
    static long newest(Session session, String list) throws JSONException {
        // Asks the teller side for its lists and takes the last element of the named array, so the
        // newest entry must come last. An empty array gives index -1, and getJSONObject then
        // throws JSONException.
        JSONArray items = new JSONObject(session.teller("list")).getJSONArray(list);
        return items.getJSONObject(items.length() - 1).getLong("_id");
    }

    @Test
    public void aChatApprovedByTheTellerShowsEachMessageOnceAndItsEndOpensTheReview() throws JSONException {
        Session session = userWithPoints();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnChat");
        // Requesting a chat first shows the wait for the teller's reply.
        assertTrue(session.screen(), session.screen().contains("鑑定師の応答待ちです"));

        // Approving moves the user into the chat, and the answer's history _id addresses the
        // teller's later messages.
        String approved = session.teller("approve " + newest(session, "requests"));
        assertEquals(session.screen(), FortuneTellingHistoryProcessActivity.class, session.current().getClass());
        for (int i = 1; i <= 7; i++) {
            session.type("etWallMessage", "相談" + i);
            session.tap("btnWallSend");
        }
        session.teller("message " + new JSONObject(approved).getJSONObject("history").getLong("_id") + " こんにちは、星野です。");
        session.teller("list");
        assertTrue(session.screen(), session.screen().contains("messageTextToMe AppCompatTextView \"こんにちは、星野です。\""));
        ListView messages = session.current().findViewById(R.id.lvWallMessages);
        // Seven typed messages plus the teller's one make 8 in the activity's list.
        assertEquals(8, ((MessagesUpdaterActivity) session.current()).messages.size());

        // A finger draws the list down, a little at a time, to its first message: no page comes twice.
        for (int drag = 0; drag < 6; drag++) {
            long time = SystemClock.uptimeMillis();
            messages.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 200, 0));
            // Each drag moves the finger from y 200 to 330 in steps of 10, with rising event
            // times, so the list scrolls as it would under a real finger.
            for (int y = 210; y <= 330; y += 10) {
                messages.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            messages.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 100, 330, 0));
            // Settles after each drag so that any page load it started finishes before the next
            // drag.
            session.settle();
        }
        // The list has reached its first message and still holds 8, so no load added a copy.
        assertEquals(0, messages.getFirstVisiblePosition());
        assertEquals(8, ((MessagesUpdaterActivity) session.current()).messages.size());

        // The toolbar's Up and the back key both ask before the chat ends.
        session.up();
        // Declining the dialog keeps the chat open; only the back key's confirmed dialog ends it.
        session.tap("いいえ");
        session.back();
        session.tap("はい");
        assertEquals(session.screen(), PostReviewActivity.class, session.current().getClass());
    }

    @Test
    public void aChatTextTakesTheTellersChatPriceForEachOfItsCharacters() throws JSONException {
        Session session = userWithPoints();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnChat");
        session.teller("approve " + newest(session, "requests"));
        // The moon emoji is one code point but two UTF-16 chars, so length() is 4 for these three
        // characters. This user holds 1500pt, as the phone test's 1300pt after one 200pt minute
        // also shows. Counting code points leaves 1500 − 60 = 1440pt, while counting chars would
        // leave 1420pt.
        session.type("etWallMessage", "🌙の話");
        session.tap("btnWallSend");
        session.start("PointTypeSelectActivity");
        // Three characters, the moon one of them, at 20pt each.
        assertTrue(session.screen(), session.screen().contains("tvPointTextView AppCompatTextView \"1440pt\""));
    }

    @Test
    public void theTellersPartnerRequestInAChatOpensThePartnerFormWhoseSavingAnswersIt() throws JSONException {
        Session session = userWithPoints();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnChat");
        String approved = session.teller("approve " + newest(session, "requests"));
        // The teller asks, inside the approved history, for the partner's details, and the chat's
        // request button then opens the form.
        session.teller("partner_request " + new JSONObject(approved).getJSONObject("history").getLong("_id") + " お相手の情報を教えてください");
        session.tap("requestBtn");
        assertEquals(session.screen(), FirstPartnerInformationActivity.class, session.current().getClass());
        session.type("userNameEdt", "佐藤");
        session.type("userFirstNameEdt", "花子");
        session.tap("saveBtn");
        session.tap("保存する");
        // Confirms the save, then dismisses the notice that follows it.
        session.tap("OK");
        // Answered, the request's button no longer opens the form.
        session.tap("requestBtn");
        assertEquals(session.screen(), FortuneTellingHistoryProcessActivity.class, session.current().getClass());
    }

    @Test
    public void theTellersPictureInAChatOpensTheTellersProfileOverview() throws JSONException {
        Session session = userWithPoints();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnChat");
        String approved = session.teller("approve " + newest(session, "requests"));
        session.teller("message " + new JSONObject(approved).getJSONObject("history").getLong("_id") + " こんにちは");
        // The avatar tapped belongs to the teller's message sent above.
        session.tap("ivAvatarToMe");
        assertEquals(session.screen(), TellerProfileOverviewActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("tvTellerName AppCompatTextView \"星野ミレイ\""));
    }

    @Test
    public void aChatEndedByTheTellerIsAnnouncedOnceAndIsListedInTheHistoriesAfterItsReview() throws JSONException {
        Session session = userWithPoints();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnChat");
        long history = new JSONObject(session.teller("approve " + newest(session, "requests"))).getJSONObject("history").getLong("_id");
        session.teller("message " + history + " こんにちは");
        session.teller("end " + history);
        // Splitting at the end notice and subtracting one counts how often it appears, and exactly
        // one means the end was announced once.
        assertEquals(session.screen(), 1, session.screen().split("鑑定が強制終了しました").length - 1);
        session.tap("はい");
        assertEquals(session.screen(), PostReviewActivity.class, session.current().getClass());
        session.back();
        // Back from the review lands on the histories, whose card shows the chat's last message.
        assertTrue(session.screen(), session.screen().contains("tvLastMessage AppCompatTextView \"こんにちは\""));
    }

    @Test
    public void aPhoneRequestApprovedByTheTellerReachesTheCallWhoseMemoOpensFromThePhoneHistory() throws JSONException {
        Session session = userWithPoints();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnPhone");
        // Confirms the phone request before it reaches the teller.
        session.tap("はい");

        String approved = session.teller("approve " + newest(session, "requests"));
        assertEquals(session.screen(), VoiceCallActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("tvRemainingTime AppCompatTextView \"残り 約"));
        session.tap("btnHangup");
        // Hanging up shows the call as ending, and the review opens only after the teller side
        // sends end.
        assertTrue(session.screen(), session.screen().contains("tvCallStatus AppCompatTextView \"通話終了中\""));
        session.teller("end " + new JSONObject(approved).getJSONObject("history").getLong("_id"));
        assertEquals(session.screen(), PostReviewActivity.class, session.current().getClass());

        session.back();
        // Back from the review shows the history list, and its card opens the call's memo.
        session.tap("cardView");
        assertEquals(session.screen(), MemoPhoneActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("tvTellerName AppCompatTextView \"鑑定師名：星野ミレイ\""));
        // The call lasted some seconds since the approval, and its minute begun was paid at 200pt.
        assertTrue(session.screen(), session.screen().matches("(?s).*鑑定時間：0分[1-9]\\d*秒.*"));
        // One begun minute at 200pt gives 1500 − 200 = 1300pt.
        assertTrue(session.screen(), session.screen().contains("tvPointTextView AppCompatTextView \"1300pt\""));
    }

    @Test
    public void aMailAnsweredByTheTellerShowsItsAnswerAndCanThenBeDeleted() throws JSONException {
        Session session = userWithPoints();
        // The teller is passed as JSON: teller 3, with amount 100 and amount_mail 1000.
        session.start("MailEditActivity", "FortuneTeller={\"_id\":3,\"name\":\"朝霧ユウ\",\"teller_required_point\":{\"amount\":100,\"amount_mail\":1000}}");
        session.type("editText", "今後について教えてください");
        session.tap("送信");
        session.tap("はい");
        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        session.tap("メール");
        session.longPress("cardView");
        // While the mail is unanswered, a long press on its history offers no delete.
        assertFalse(session.screen(), session.screen().contains("履歴を削除します"));

        // The newest history is the mail just sent, and the teller answers it.
        session.teller("answer " + newest(session, "histories") + " 春に転機が訪れます。");
        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        session.tap("メール");
        assertTrue(session.screen(), session.screen().contains("tvLastMessage AppCompatTextView \"春に転機が訪れます。\""));
        session.tap("cardView");
        assertEquals(session.screen(), MailHistoryDetailActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("messageTextToMe AppCompatTextView \"春に転機が訪れます。\""));
        // The question reads first, then its answer.
        assertTrue(session.screen(), session.screen().indexOf("今後について教えてください") < session.screen().indexOf("春に転機が訪れます。"));
        session.tap("ivAvatarToMe");
        assertEquals(session.screen(), FortuneTellerDetailActivity.class, session.current().getClass());
        // Two steps back, the second through onBackPressed and settle, return from the teller
        // detail and the mail detail to the mail list.
        session.back();
        session.current().onBackPressed();
        session.settle();
        session.longPress("cardView");
        // Once answered, the history offers deletion.
        assertTrue(session.screen(), session.screen().contains("履歴を削除します。続行しますか？"));
    }
}
