package data;

/** A help desk inquiry: its ID, the date text shown as its title, its text, status and unread replies. */
public class Issue {
    public String id;
    public String title;
    public String body;
    public int status;
    public int unreadCount;
}
