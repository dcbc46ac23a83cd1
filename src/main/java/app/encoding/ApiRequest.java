package app.encoding;

import java.io.OutputStream;

/** The identity message encoding: messages are written as they are. */
public final class ApiRequest implements Compressor {
    public static final ApiRequest INSTANCE = new ApiRequest();

    private ApiRequest() {
    }

    @Override
    public String getMessageEncoding() {
        return "identity";
    }

    @Override
    public OutputStream compress(OutputStream out) {
        return out;
    }
}
