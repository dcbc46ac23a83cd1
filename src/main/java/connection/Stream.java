package connection;

import java.io.IOException;

/** One request and its response on a connection. */
public interface Stream {
    /** Writes the request and reads the response head. */
    okhttp3.z_2 execute(okhttp3.x_2 request) throws IOException;

    void cancel();
}
