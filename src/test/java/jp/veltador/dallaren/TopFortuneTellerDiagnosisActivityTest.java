/*
 * Answers the diagnosis as a new user, choosing a topic, a style of reading and chat. It checks
 * that the flow ends on the detail of the teller those answers lead to, whose button offers a chat
 * with that teller.
 */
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
public class TopFortuneTellerDiagnosisActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void theAnswersLeadToTheTellerTheyDescribe() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopFortuneTellerDiagnosisActivity");
        session.tap("btnStartDiagnosis");
        session.tap("仕事");
        assertTrue(session.screen(), session.screen().contains("どんな鑑定が好き？"));
        session.tap("ズバッと");
        session.tap("チャット");
        assertEquals(session.screen(), FortuneTellerDetailActivity.class, session.current().getClass());
        assertTrue(session.screen(), session.screen().contains("btnGo AppCompatButton \"月影サヤ先生にチャットで相談する\""));
    }
}
