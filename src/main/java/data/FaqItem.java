package data;

/** A question and answer of the help desk FAQ, in its display order. */
public class FaqItem {
    public int id;
    public String question;
    public String answer;
    public int position;
    public int displayOrder;
}
