package d0;

/** What a disk cache put writes: the data, the encoder that writes it to a file, and the load's options. */
public class CacheWriter {
    public final Object encoder;
    public final Object data;
    public final Object options;

    public CacheWriter(Object encoder, Object data, Object options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
