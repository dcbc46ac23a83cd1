package okhttp3;

import connection.CallAttempt;

/** One call of a client: its request, whether it has run (b), and its current attempt c. */
public final class w_2 {
    public final u_2 a;
    public final x_2 request;
    public boolean b;
    public CallAttempt c;

    public w_2(u_2 client, x_2 request) {
        this.a = client;
        this.request = request;
    }
}
