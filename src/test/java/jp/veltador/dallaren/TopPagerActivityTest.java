/*
 * Drives the app's top pager through Robolectric with a Session that starts activities by name,
 * taps views by id or visible text, and renders the screen as text lines of id, class and quoted
 * text. Each test starts the splash and taps startButton before opening TopPagerActivity. The
 * tests then check the home list, the search tab, the ranking sort, the category and price
 * searches, and the login bonus. Every assertion passes the screen text as its message, so a
 * failure prints what was shown.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

@RunWith(RobolectricTestRunner.class)
public class TopPagerActivityTest {
    /**
     * The Robolectric runner runs Servers.start once, before any test of this class, rather than
     * once per test.
     */
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void theHomeListsTellersWhoseCardOpensTheDetailAndTheSearchTabSearchesByCategoryOrName() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        // Matching the whole line, id and class included, ties each text to its own view rather
        // than to any view that happens to show it.
        assertTrue(session.screen(), session.screen().contains("todayMessageTv AppCompatTextView \"ウラーラポイント10pt GET!\""));
        assertTrue(session.screen(), session.screen().contains("nameTextView AppCompatTextView \"星野ミレイ\""));
        assertTrue(session.screen(), session.screen().contains("pointTextView AppCompatTextView \"20pt/1文字\""));

        session.tap("icon_search");
        assertTrue(session.screen(), session.screen().contains("\"カテゴリから探す\""));
        assertTrue(session.screen(), session.screen().contains("\"名前から探す\""));

        session.tap("icon_home");
        session.tap("cardView");
        // current() is compared by class, so the card tap must have opened the teller detail
        // activity itself.
        assertEquals(session.screen(), FortuneTellerDetailActivity.class, session.current().getClass());
    }

    @Test
    public void theHomesBannersOpenUralasRecommendationAndTheDiagnosis() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        session.tap("btnClose");
        session.tap("ivBanner");
        assertEquals(session.screen(), UralaRecommendTopActivity.class, session.current().getClass());
        // After back, the 電話 tab is tapped, so the second ivBanner tap is expected to open the
        // diagnosis instead of the recommendation.
        session.back();
        session.tap("電話");
        session.tap("ivBanner");
        assertEquals(session.screen(), TopFortuneTellerDiagnosisActivity.class, session.current().getClass());
    }

    @Test
    public void theRankingSortReloadsTheHomeListInThatOrder() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        session.tap("rankingBtn");
        session.tap("reviewCv");
        // The two lines must be adjacent: 朝霧ユウ's name is followed directly by a rankingTextView
        // reading 1, so after sorting by review that teller ranks first.
        assertTrue(session.screen(), session.screen().contains("\"朝霧ユウ\"\nrankingTextView AppCompatTextView \"1\""));
    }

    /** A new user's search for the categories 恋愛 and 仕事. */
    private static Session categorySearch() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        session.tap("icon_search");
        // scroll is called with 恋愛 before that chip is tapped; 仕事 is then tapped with no scroll of
        // its own.
        session.scroll("恋愛");
        session.tap("恋愛");
        session.tap("仕事");
        session.tap("btnSearchCategory");
        return session;
    }

    @Test
    public void aCategorySearchFindsTheTellersOfTheCategoriesInTheChosenSort() {
        Session session = categorySearch();
        String screen = session.screen();
        // indexOf gives -1 for a missing name, so this check fails when either name is absent or
        // the order is reversed; indexes 120 and 340 pass, while 120 and -1 fail.
        assertTrue(screen, screen.indexOf("\"星野ミレイ\"") > 0 && screen.indexOf("\"星野ミレイ\"") < screen.indexOf("\"月影サヤ\""));
        assertFalse(screen, screen.contains("\"朝霧ユウ\""));
        // By price, the cheaper teller comes first.
        session.tap("rankingBtn");
        session.tap("pointCv");
        screen = session.screen();
        assertTrue(screen, screen.indexOf("\"月影サヤ\"") > 0 && screen.indexOf("\"月影サヤ\"") < screen.indexOf("\"星野ミレイ\""));
        // The telephone and mail tabs search the same categories at their own prices.
        session.tap("電話");
        session.tap("メール");
        // Both the per-minute and the per-mail price texts must be on the screen after the two tab
        // taps.
        assertTrue(session.screen(), session.screen().contains("\"200pt/分\"") && session.screen().contains("\"1500pt/通\""));
    }

    @Test
    public void aChatPriceRangeFindsTheTellersWhoseChatPriceIsWithinIt() {
        Session session = categorySearch();
        session.tap("料金で絞り込む");
        // The range runs from 5 to 15pt per character; 星野ミレイ shows 20pt/1文字 on the home, which is
        // outside it, so she must be left out.
        session.tap("tvLowerLimit");
        session.tap("5pt / 1文字");
        session.tap("tvUpperLimit");
        session.tap("15pt / 1文字");
        session.tap("btnDone");
        String screen = session.screen();
        // The slice runs from viewPager to the second resultFrame, found by searching again one
        // past the first, so only the first result area, the chat one, is checked.
        String chat = screen.substring(screen.indexOf("viewPager"), screen.indexOf("resultFrame", screen.indexOf("resultFrame") + 1));
        assertTrue(chat, chat.contains("\"月影サヤ\"") && !chat.contains("\"星野ミレイ\""));
    }

    @Test
    public void aCategorySearchWithNoTellersShowsTheSuggestedTellersAndRemovingAChipSearchesWithoutIt() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        session.tap("icon_search");
        session.scroll("霊感");
        session.tap("霊感");
        session.tap("優しい");
        session.tap("btnSearchCategory");
        // The chip row is asserted as one block, with 優しい before 霊感 and a btnCancel between them,
        // after a search that matched no teller.
        assertTrue(session.screen(), session.screen().contains("rvCategory RecyclerView\ntvCategory AppCompatTextView \"優しい\"\nbtnCancel AppCompatImageButton\ntvCategory AppCompatTextView \"霊感\""));
        // Cutting from rvSuggests onward restricts the check to the suggestions, so 星野ミレイ counts
        // only if she is offered there.
        String suggests = session.screen().substring(session.screen().indexOf("rvSuggests"));
        assertTrue(suggests, suggests.contains("\"条件に合う占い師が見つかりませんでした\"") && suggests.contains("\"星野ミレイ\""));
        // Without 優しい, 霊感 alone finds 月影サヤ.
        session.tap("btnCancel#1");
        String screen = session.screen();
        // Requiring the no-result message to be gone confirms that the narrower search found
        // someone.
        assertTrue(screen, screen.contains("\"月影サヤ\"") && !screen.contains("\"星野ミレイ\"") && !screen.contains("条件に合う占い師が見つかりませんでした"));
    }

    @Test
    public void theLoginBonusIsAddedToTheBalanceShown() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        session.tap("btnClose");
        // Opens the point screen directly; its 510pt balance is expected to include the bonus
        // given when the pager opened.
        session.start("PointTypeSelectActivity");
        assertTrue(session.screen(), session.screen().contains("tvPointTextView AppCompatTextView \"510pt\""));
    }

    @Test
    public void theLoginBonusOffersItsMovieWhileTodaysMoviesLast() {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("TopPagerActivity");
        session.tap("btnPlay");
        // btnPlay is tapped on the bonus, and the screen must not say that all of today's movies
        // were watched.
        assertFalse(session.screen(), session.screen().contains("今日の動画は全て見ました"));
    }
}
