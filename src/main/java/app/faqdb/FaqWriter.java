package app.faqdb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.faqmodel.FaqCounters;
import data.ChatMessage;
import data.FaqItem;
import data.Issue;

/**
 * Writes rows of the help desk database. A FAQ item, issue or message already stored under its
 * id is replaced; the readers' column lists are kept here in the order they read them.
 */
public final class FaqWriter {
    /** Read by position: id, question, answer, display order. */
    public static final String[] FAQ_ITEM_COLUMNS = {"faq_id", "question", "answer", "display_order"};
    /** Read by position: rowid, issue, message id, content, sender type, status, created at. */
    public static final String[] MESSAGE_COLUMNS = {"rowid", "issue_id", "message_id", "content", "sender_type", "status", "created_at"};

    private final SQLiteDatabase database;

    public FaqWriter(SQLiteDatabase database) {
        this.database = database;
    }

    /** Adds a row of what was done with a FAQ item; readers take any row that says so. */
    public void write(FaqCounters counters) {
        ContentValues values = new ContentValues();
        values.put("faq_id", counters.faqId);
        values.put("referenced", counters.referenced);
        values.put("liked", counters.liked);
        database.insertOrThrow("faqlocal", null, values);
    }

    public void writeItem(FaqItem item) {
        ContentValues values = new ContentValues();
        values.put("faq_id", item.id);
        values.put("question", item.question);
        values.put("answer", item.answer);
        values.put("display_order", item.displayOrder);
        database.insertWithOnConflict("faqitem", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insert(Issue issue) {
        ContentValues values = new ContentValues();
        values.put("issue_id", issue.id);
        values.put("title", issue.title);
        values.put("body", issue.body);
        values.put("status", issue.status);
        database.insertWithOnConflict("issue", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void writeMessage(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("issue_id", message.issueId);
        values.put("message_id", message.messageId);
        values.put("content", message.content);
        values.put("sender_type", message.senderType);
        values.put("status", message.status);
        values.put("created_at", message.createdAt);
        database.insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
