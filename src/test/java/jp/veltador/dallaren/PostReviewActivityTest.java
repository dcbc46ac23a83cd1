/*
 * Drives a chat with teller 1 from its first message to the end dialog. It then scores and posts
 * the review and finds the review's text among the teller's reviews.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

/** Ending a chat opens its review, and the posted review shows among the teller's words of thanks. */
@RunWith(RobolectricTestRunner.class)
public class PostReviewActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void endingAChatOpensItsReviewAndThePostedReviewShowsInTheTellersReviews() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        // The extra is a history summary given as JSON, with id 0 and only the teller's id and
        // name.
        session.start("FortuneTellingHistoryProcessActivity", "FortuneTellingHistoryShort={\"_id\":0,\"teller\":{\"_id\":1,\"name\":\"星野ミレイ\"}}");
        session.type("etWallMessage", "恋愛の相談です");
        session.tap("btnWallSend");
        session.start("FortuneTellingHistoriesActivity");
        session.tap("cardView");
        // Reopens the chat with the history summary that the tapped card passed to the activity it
        // opened, so the chat ended below is the one just written to.
        session.start("FortuneTellingHistoryProcessActivity", "FortuneTellingHistoryShort=" + session.current().getIntent().getStringExtra("FortuneTellingHistoryShort"));

        // The back key; the chat asks before it ends.
        session.back();
        session.tap("はい");
        assertEquals(session.screen(), PostReviewActivity.class, session.current().getClass());
        // A finger on the fifth star gives the score.
        View fifthStar = ((PostReviewActivity) session.current()).fifthStar;
        // Takes the horizontal centre of the fifth star from its left edge in its parent. The y
        // value of 1 lies just inside the top of the stars.
        float x = fifthStar.getLeft() + fifthStar.getWidth() / 2f;
        View stars = session.current().findViewById(R.id.reviewScoreStars);
        // A down and an up at the same point make a tap, which the stars view reads as a score.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        session.type("reviewBodyEditText", "気持ちが楽になりました。");
        session.tap("reviewPostButton");
        session.tap("OK");

        session.start("FortuneTellerDetailActivity", "FortuneTellerId:int=1");
        session.tap("tvTotalReview");
        assertTrue(session.screen(), session.screen().contains("tvContentOfThanks AppCompatTextView \"気持ちが楽になりました。\""));
    }
}
