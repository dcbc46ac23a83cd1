package app.faqmodel;

/**
 * What the user has done with one FAQ item on this device: referenced is 1 once it was read,
 * liked is 1 once it was liked.
 */
public final class FaqCounters {
    public int faqId;
    public int referenced;
    public int liked;
}
