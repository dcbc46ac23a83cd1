/*
 * Checks the app's models against its JSON converter. The tests cover a User built from server
 * JSON, a stored User and banner written back to text, and a news item lacking its category. They
 * also cover required profile items and unread counts summed over their kinds. Each test builds
 * its values from literal JSON or constructors, so none depends on another.
 */
package jp.veltador.dallaren.couchdb.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.j_2;

import java.util.Arrays;

import org.junit.Test;

/** The models as the app's JSON converter reads and writes them. */
public class ModelJsonTest {

    private final j_2 converter = new j_2();

    @Test
    public void userParsesFromServerJsonUnderItsJsonNames() {
        User user = converter.b(User.class, "{\"_id\":\"u1\",\"token\":\"t\",\"name\":\"山田\","
                + "\"first_name\":\"花子\",\"point_balance\":1200,\"blood_type\":2,\"prefecture_code\":13,"
                + "\"notification_setting\":{\"event_all\":true},\"mBirthday\":5}");

        assertEquals("u1", user.getId());
        // The full name joins name and first_name with one space: "山田" and "花子" give "山田 花子".
        assertEquals("山田 花子", user.getFullName());
        assertEquals(1200, user.getPoints());
        // blood_type 2 is kept as an index and is turned into its label through
        // BloodTypeEnum.valueOf.
        assertEquals("O型", User.BloodTypeEnum.valueOf(user.getBloodType()).getName());
        assertTrue(user.getNotificationSetting().isEnabled());
        assertFalse(user.isTokenEmpty());
        // Keys the server does not name keep the unset values.
        assertFalse(user.hasBirthday());
        assertFalse(user.hasBirthtime());
        assertEquals("blank", user.getMaritalStatus());
    }

    @Test
    public void storedUserReadsBackAndLeavesUnannotatedFieldsOut() {
        String stored = converter.h(User.createNullUser());
        assertFalse(stored.contains("mName"));
        // The null user is written with a null_user flag, and the text read back must still report
        // isNullUser, so the flag survives the round trip.
        assertTrue(stored.contains("\"null_user\":true"));
        assertTrue(converter.b(User.class, stored).isNullUser());

        String banner = converter.h(new TopScreenBanner());
        assertTrue(banner.contains("\"banner_image_file_url\""));
    }

    @Test
    public void aNewsWithoutCategoryAndAnUnknownStampFallBackInsteadOfFailing() {
        UserNews news = converter.b(UserNews.class, "{\"_id\":1,\"title\":\"t\"}");
        // JSON with no category key still gives a news item whose icon type is OTHER.
        assertEquals(UserNews.IconType.OTHER, news.getIconType());
        // A stamp name with no resource gives -1 instead of an exception.
        assertEquals(-1, StampItem.findRawId("stamp_99"));
    }

    @Test
    public void requiredKarteItemsMustAllBeFilled() {
        User user = User.createEmptyUser();
        // An empty user meets a list holding only 999000 but not the 101000/106000 pair; the pair
        // is met only after both name fields and a blood type are set.
        assertTrue(user.meetsRequiredItems(Arrays.asList(999000L)));
        assertFalse(user.meetsRequiredItems(Arrays.asList(101000L, 106000L)));

        user.setName("山田");
        user.setFirstName("花子");
        assertFalse(user.meetsRequiredItems(Arrays.asList(101000L, 106000L)));
        // "Unknown" is an answer; only Notset leaves the item open.
        user.setBloodType(User.BloodTypeEnum.Unknown.getIndex());
        assertTrue(user.meetsRequiredItems(Arrays.asList(101000L, 106000L)));
    }

    @Test
    public void unreadTotalSkipsKindsNeverStored() {
        // The -1 kind is left out of the total, so 2 + 3 gives 5; the parsed counts 1, 0 and 4
        // also total 5.
        assertEquals(5, new UnreadCount(-1, 2, 3).getTotalCount());
        UnreadCount parsed = converter.b(UnreadCount.class, "{\"user_news\":1,\"direct_message\":0,\"mail_history\":4}");
        assertEquals(5, parsed.getTotal());
        assertEquals(4, parsed.getMailHistory());
    }
}
