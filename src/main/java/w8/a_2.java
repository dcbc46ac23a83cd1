package w8;

/** The address a client request goes to; it prints as its URL. */
public final class a_2 {
    public final String url;

    public a_2(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
