package u8;

/**
 * The client side of one call's stream over the HTTP/2 transport: the method it calls (k),
 * whether its request goes as a GET with the message in the query (r), and the transport state
 * that starts it (o).
 */
public final class o_2 {
    public final Method k;
    public final n_2 o;
    public boolean r;

    public o_2(Method method, n_2 state) {
        this.k = method;
        this.o = state;
    }

    /** A called method: b_3 is its full name, service and method. */
    public static final class Method {
        public final String b_3;

        public Method(String fullName) {
            this.b_3 = fullName;
        }
    }
}
