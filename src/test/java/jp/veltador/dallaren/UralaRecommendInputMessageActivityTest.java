/*
 * Checks the recommendation consultation screen, started with extras naming the top page and the
 * chat screen type. A typed consultation that is sent and confirmed must land on a teller detail
 * offering the recommend request at 15pt per character, with 200pt shown as the balance. A
 * template picked from the list must fill the message field.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class UralaRecommendInputMessageActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void aConsultationIsMatchedToATellerWhoseDetailOffersTheRecommendRequest() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("UralaRecommendInputMessageActivity", "extra_urala_recommend_input_from_page=top",
                "extra_urala_recommend_input_from_top_screen_type=chat");
        session.type("messageEditText", "彼との今後について占ってください。仕事の悩みもあります。");
        session.tap("okButton");
        // はい confirms the send; the assertions then expect the matched teller's detail activity,
        // not the input screen.
        session.tap("はい");
        assertEquals(session.screen(), FortuneTellerDetailActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("uralaRecommendRequestLabel AppCompatTextView \"15pt/1文字でリクエストする\""));
        assertTrue(session.screen(), session.screen().contains("tvPointTextView AppCompatTextView \"200pt\""));
    }

    @Test
    public void aTemplatePickedFromTheListFillsTheConsultation() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("UralaRecommendInputMessageActivity", "extra_urala_recommend_input_from_page=top",
                "extra_urala_recommend_input_from_top_screen_type=chat");
        session.tap("messageTemplateButton");
        assertTrue(session.screen(), session.screen().contains("tvCategory AppCompatTextView \"仕事\""));
        // The row's card takes the click, as a finger on it would.
        ((ListView) session.current().findViewById(R.id.lvMessageTemplate)).getChildAt(1).performClick();
        session.settle();
        assertEquals(session.screen(), UralaRecommendInputMessageActivity.class, session.current().getClass());
        // The expected text has no closing quote, so only the start of the template is matched and
        // a longer template still passes.
        assertTrue(session.screen(), session.screen().contains("messageEditText AppCompatEditText \"今の職場で続けるべきか"));
    }
}
