/*
 * Drives the help desk screens through a Session against the servers started once for the class.
 * The tests cover the FAQ list opening an answer, a blank inquiry that the server refuses, and a
 * full inquiry followed by a reply in its message thread. Each test makes its own Session, starts
 * an activity by name, and asserts on substrings of the printed screen. The screen is passed as
 * the assertion message, so a failure shows the whole screen.
 */
package jp.renrevex.apphelp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

/** The help desk: the FAQ, a new inquiry with the device's details, and the inquiry's messages. */
@RunWith(RobolectricTestRunner.class)
public class AHRegisterIssueActivityTest {
    /**
     * Runs once before any test of the class, so every test here finds the servers up.
     */
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void aQuestionOfTheFaqOpensItsAnswer() {
        Session session = new Session();
        session.start("jp.veltador.dallaren.FaqActivity");
        session.tap("ポイントの購入方法は？");
        assertEquals(AHFaqItemDetailActivity.class, session.current().getClass());
        // A screen line reads as view id, view class, then the quoted text, so this match pins the
        // header view to the question that was tapped.
        assertTrue(session.screen(), session.screen().contains("ah_faq_item_detail_activity_detail_header TextView \"ポイントの購入方法は？\""));
    }

    @Test
    public void aRefusedInquiryEndsItsSpinner() {
        Session session = new Session();
        session.start("jp.renrevex.apphelp.view.AHRegisterIssueActivity");
        // The server's refusal, reached past the button that a blank inquiry keeps off.
        session.current().findViewById(jp.veltador.dallaren.R.id.ah_register_issue_activity_send_button).performClick();
        // The screen is read only after settle, so it holds what the server's answer left on the
        // screen.
        session.settle();
        String screen = session.screen();
        assertTrue(screen, screen.contains("-- toast \"データを送信できませんでした\""));
        // The sending text must be gone as well, which shows the progress was ended on the failure
        // path too.
        assertFalse(screen, screen.contains("データを送信しています"));
    }

    @Test
    public void anInquiryIsSentWithTheDeviceDetailsAndItsThreadTakesAReply() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        // The splash's start button makes a new account, which the inquiry is sent from.
        session.tap("startButton");
        session.start("jp.renrevex.apphelp.view.AHRegisterIssueActivity");
        session.type("ah_register_issue_activity_edit_body", "ポイントが反映されません");
        session.tap("ah_register_issue_activity_send_button");
        String sent = session.screen();
        assertTrue(sent, sent.contains("-- toast \"お問い合わせを送信しました\""));

        // The thread is opened with issue_id given as a key=value string extra, and the test
        // expects it to hold the inquiry sent above, whose body is asserted below.
        session.start("jp.renrevex.apphelp.view.AHMessagesActivity", "issue_id=1");
        session.type("ah_messages_activity_footer_message", "購入は12時ごろです");
        session.tap("ah_messages_activity_footer_send");
        String screen = session.screen();
        // Only the quoted body is matched, so it may appear under any view id in the thread.
        assertTrue(screen, screen.contains("\"ポイントが反映されません\""));
        assertTrue(screen, screen.contains("ah_messages_list_item_user_text TextView \"購入は12時ごろです\""));
    }
}
