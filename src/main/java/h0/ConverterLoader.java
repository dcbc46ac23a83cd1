package h0;

/** Loads a byte-array model as the data its converter makes of the bytes. */
public final class ConverterLoader implements ModelLoader {
    public final DataConverter converter;

    public ConverterLoader(DataConverter converter) {
        this.converter = converter;
    }
}
