package interceptors;

import java.net.ProtocolException;

/** An application interceptor that hands each request on down the chain unchanged. */
public class AppInterceptor {
    public static okhttp3.z_2 intercept(com.android.billingclient.api.f_2 chain) throws ProtocolException {
        return chain.a(chain.b());
    }
}
