/*
 * Gives a new user points with a campaign code and sends teller 3 a mail with a picture handed
 * back as the gallery's result. The test then opens that mail from the history tab and checks that
 * the image viewer shows a picture of the same width. Last, it bookmarks the history and finds the
 * teller in the bookmark list.
 */
package jp.veltador.dallaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Servers;
import device.Session;

/** A sent mail's history: its attached image is kept and served, and the history can be bookmarked. */
@RunWith(RobolectricTestRunner.class)
public class MailHistoryDetailActivityTest {
    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void aMailsImageOpensInTheViewerAndItsHistoryIsListedAmongTheBookmarks() throws IOException {
        Session session = new Session();
        session.start("SplashScreenActivity");
        session.tap("startButton");
        session.start("CampaignCodeActivity");
        session.type("etCampaignCode", "WELCOME2024");
        session.tap("btnCampaignCode");
        session.start("MailEditActivity", "FortuneTeller={\"_id\":3,\"name\":\"朝霧ユウ\",\"teller_required_point\":{\"amount\":100,\"amount_mail\":1000}}");
        // The picture the gallery hands back.
        File picture = new File("target/mail-picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((MailEditActivity) session.current()).onActivityResult(1003, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        session.type("editText", "この写真の彼について");
        session.tap("送信");
        session.tap("はい");

        session.start("TopPagerActivity");
        session.tap("icon_kanteilog");
        // Switches the history tab to its mail list before opening the card.
        session.tap("メール");
        session.tap("cardView");
        session.tap("ivMessagePhotoFromMe");
        assertEquals(session.screen(), ImageViewerActivity.class, session.current().getClass());
        // The viewer fetched the picture the server keeps, ready to save.
        Bitmap shown = ((ImageViewerActivity) session.current()).savedBitmaps.get(0);
        // A width of 4 matches the picture written above, so the same image came back through the
        // server.
        assertEquals(4, shown.getWidth());

        // Back is pressed on the activity directly and then settled, first from the viewer to the
        // detail and later from the detail to the tabs.
        session.current().onBackPressed();
        session.settle();
        session.tap("btnBookmark");
        session.current().onBackPressed();
        session.settle();
        session.tap("ブックマーク");
        assertTrue(session.screen(), session.screen().contains("lvBookmarkHistories ListView"));
        // Only the text after the first mention of the bookmark list is searched, so the teller's
        // name must appear in or below that list, not earlier on the screen.
        assertTrue(session.screen(), session.screen().split("lvBookmarkHistories")[1].contains("tvTellerName AppCompatTextView \"朝霧ユウ\""));
    }
}
