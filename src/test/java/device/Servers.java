package device;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

/** Starts the stand-ins of the app's two servers on free local ports and points the app at them. */
public final class Servers {
    private Servers() {
    }

    public static void start() {
        start("stubs/server/seed.json");
    }

    /** As start, with the API stand-in reading its seed from this file. */
    public static void start(String seedFile) {
        try {
            int api = freePort();
            server.ApiServer.main(new String[] {String.valueOf(api), seedFile});
            int help = freePort();
            server.HelpDeskServer.main(new String[] {String.valueOf(help)});
            System.setProperty("dallaren.api.base", "http://127.0.0.1:" + api + "/");
            System.setProperty("dallaren.help.base", "http://127.0.0.1:" + help);
            System.setProperty("dallaren.store.base", "http://127.0.0.1:" + api + "/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
