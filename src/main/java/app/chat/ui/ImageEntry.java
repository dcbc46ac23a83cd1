package app.chat.ui;

/** A chat entry's images: a tap opens them only when there is at least one. */
public final class ImageEntry {
    public int imageCount;
}
