package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class TellerSideTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    private static Session userWithPoints() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("CampaignCodeActivity");
        session.type("etCampaignCode", "WELCOME2024");
        session.tap("btnCampaignCode");
        return session;
    }

    /** The id of the newest entry of the teller's inbox list. */
    private static long newest(Session session, String list) throws JSONException {
        JSONArray items = new JSONObject(session.teller("list")).getJSONArray(list);
        return items.getJSONObject(items.length() - 1).getLong("_id");
    }

    @Test
    public void aChatRequestApprovedByTheTellerOpensTheChatWhereTheTellersMessageAppears() throws JSONException {
        Session session = userWithPoints();
        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("btnChat");
        assertTrue(session.screen(), session.screen().contains("鑑定師の応答待ちです"));

        String approved = session.teller("approve " + newest(session, "requests"));
        assertEquals(session.screen(), FortuneTellingHistoryProcessActivity.class, session.current().getClass());
        session.teller("message " + new JSONObject(approved).getJSONObject("history").getLong("_id") + " こんにちは、星野です。");
        assertTrue(session.screen(), session.screen().contains("messageTextToMe AppCompatTextView \"こんにちは、星野です。\""));
    }

    @Test
    public void aMailAnsweredByTheTellerShowsItsAnswerAndCanThenBeDeleted() throws JSONException {
        Session session = userWithPoints();
        session.start("MailEditActivity", "FortuneTeller={\"_id\":3,\"name\":\"朝霧ユウ\",\"teller_required_point\":{\"amount\":100,\"amount_mail\":1000}}");
        session.type("editText", "今後について教えてください");
        session.tap("送信");
        session.tap("はい");
        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        session.tap("メール");
        session.longPress("cardView");
        assertFalse(session.screen(), session.screen().contains("履歴を削除します"));

        session.teller("answer " + newest(session, "histories") + " 春に転機が訪れます。");
        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        session.tap("メール");
        assertTrue(session.screen(), session.screen().contains("tvLastMessage AppCompatTextView \"春に転機が訪れます。\""));
        session.tap("cardView");
        assertEquals(session.screen(), MailHistoryDetailActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("messageTextToMe AppCompatTextView \"春に転機が訪れます。\""));
        session.current().onBackPressed();
        session.settle();
        session.longPress("cardView");
        assertTrue(session.screen(), session.screen().contains("履歴を削除します。続行しますか？"));
    }
}
