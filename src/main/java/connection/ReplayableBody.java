package connection;

import java.io.IOException;
import java.io.OutputStream;

import body.Body;

/** A body held in memory, so that a retried or redirected request can send it again. */
public class ReplayableBody extends Body {
    private final String contentType;
    private final byte[] content;

    public ReplayableBody(String contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content.clone();
    }

    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }
}
