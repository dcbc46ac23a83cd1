package data;

/**
 * One message of a help desk inquiry. type 1 is from the help desk; rateable 1 lets the user
 * rate the answer. Messages read back from the database carry content, senderType and createdAt.
 */
public class ChatMessage {
    public String issueId;
    public String messageId;
    public String text;
    public String time;
    public int type;
    public int rateable;
    public String content;
    public int senderType;
    public int status;
    public String createdAt;
}
