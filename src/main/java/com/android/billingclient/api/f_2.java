/*
 * Serves two roles through shared fields. As an okhttp3.s chain link, it first passes the request
 * through the call's application interceptors, one index at a time. It then runs call attempts in
 * a loop that recovers from route and I/O failures, and that resends or redirects the request for
 * up to 20 follow-ups before returning the final response. As a task-call holder, it reads a
 * RemoteCallTask from its parent holder and sends it over a Binder parcel. Kind 16 sends telemetry
 * one way, and every other kind sends an app-set request with a callback that wraps the task's
 * completion source. Any throwable from either path is rethrown unchanged without being declared.
 */
package com.android.billingclient.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.Proxy;

import appset.AppSetCallback;
import appset.AppSetClient;
import appset.AppSetParcelSupport;
import appset.AppSetService;
import body.Body;
import clients.ServiceClient;
import connection.CallAttempt;
import connection.Exchange;
import connection.ReplayableBody;
import connection.Stream;
import app.http.HeaderBuilder;
import interceptors.AppInterceptor;
import okhttp3.internal.http.RequestException;
import okhttp3.internal.http.RouteException;
import parcels.ParcelSupport;
import requests.RequestBuilder;
import routing.RoutePlan;
import tasks.RemoteCallTask;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;
import urls.UrlBuilder;

public final class f_2 implements okhttp3.s {

    // Index of the next interceptor, or the method key of a task call.
    public int b;
    /**
     * For a chain link, whether the connection stays open after the final response. For a task
     * call, true only when features were given and auto-resolve was requested.
     */
    public boolean a;
    // The call, or the builder this task call was made from.
    public Object d;
    // The request, or the required features.
    public Object c;

    /**
     * Leaves a false and both d and c null.
     */
    public f_2() {
        this.b = 0;
    }

    /**
     * The marker argument is ignored, and only a is set to true.
     */
    public f_2(int marker) {
        this.a = true;
        this.b = 0;
    }

    public f_2(f_2 parent, Feature[] features, boolean autoResolve, int index) {
        this.d = parent;
        this.c = features;
        this.a = features != null && autoResolve;
        this.b = index;
    }

    /**
     * Builds one link of the chain, and the index tells which interceptor runs next.
     */
    public f_2(okhttp3.w_2 call, int index, okhttp3.x_2 request, boolean keepOpen) {
        this.d = call;
        this.b = index;
        this.c = request;
        this.a = keepOpen;
    }

    /**
     * Runs the rest of the chain for request. The result is either an application interceptor's
     * response or the last response of the attempt loop once no follow-up applies.
     */
    @Override
    public final okhttp3.z_2 a(okhttp3.x_2 request) throws ProtocolException {
        // Every throwable, checked or not, reaches sneakyThrow and is rethrown as it is.
        try {
            // Application interceptors run first, each given a chain pointing at the next one.
            if (b < ((okhttp3.w_2) d).a.f.size()) {
                okhttp3.w_2 call = (okhttp3.w_2) d;
                int index = b;
                // The next link gets index + 1, so each interceptor sees a chain that starts after
                // itself.
                f_2 next = new f_2(call, index + 1, request, this.a);
                AppInterceptor interceptor = (AppInterceptor) call.a.f.get(index);
                okhttp3.z_2 response = AppInterceptor.intercept(next);
                // A null response is turned into a NullPointerException that names the
                // interceptor.
                if (response == null) {
                    throw new NullPointerException("application interceptor " + interceptor + " returned null");
                }
                return response;
            }

            okhttp3.w_2 call = (okhttp3.w_2) d;
            boolean keepOpen = this.a;
            // Once all interceptors have run, the first attempt is built from this request and the
            // keepOpen flag.
            call.c = new CallAttempt(call.a, request, false, false, keepOpen, null, null);
            // Counts redirects and resends only, not recovered failures.
            int followUpCount = 0;

            while (true) {
                CallAttempt recovered = null;
                boolean completed = false;
                try {
                    try {
                        // Lets the catch clauses below compile whatever the callees declare.
                        if (false) {
                            throw (RequestException) null;
                        }
                        if (false) {
                            throw (IOException) null;
                        }
                        call.c.connect();
                        call.c.execute();
                    } catch (RequestException e) {
                        throw e.getCause();
                    } catch (RouteException e) {
                        // Route failures pass true and I/O failures pass false to recover. A null
                        // result means no recovery, and the original failure propagates.
                        recovered = call.c.recover(e.b, true);
                        if (recovered == null) {
                            throw e.b;
                        }
                    } catch (IOException e) {
                        recovered = call.c.recover(e, false);
                        if (recovered == null) {
                            throw e;
                        }
                    }
                    completed = true;
                } finally {
                    // completed stays false only when an exception leaves the try, so the exchange
                    // is released on every failure that isn't recovered.
                    if (!completed) {
                        call.c.exchange().release(false, true, false);
                    }
                }
                // A recovered attempt replaces the current one, and the loop tries again without
                // counting a follow-up.
                if (recovered != null) {
                    call.c = recovered;
                    continue;
                }

                CallAttempt attempt = call.c;
                okhttp3.z_2 response = attempt.response;
                // A finished attempt must hold a response; otherwise an IllegalStateException is
                // thrown.
                if (response == null) {
                    throw new IllegalStateException();
                }
                RoutePlan plan = attempt.finder.plan();
                okhttp3.b0_2 route;
                if (plan != null) {
                    route = plan.route;
                } else {
                    route = null;
                }
                int code = attempt.response.d;
                okhttp3.x_2 followUp = attempt.request;
                String method = followUp.b;
                okhttp3.u_2 client = attempt.client;

                // A break out of decided keeps followUp as it stands, while a break out of
                // noFollowUp falls through to followUp = null and returns the response.
                decided: {
                    noFollowUp: {
                        // 307 and 308 are followed only for GET or HEAD. For example, a POST that
                        // gets 307 ends here with the response returned.
                        if (code != 307 && code != 308) {
                            // A 401 response is returned as it is, with no follow-up.
                            if (code == 401) {
                                break noFollowUp;
                            }
                            // A 407 response needs an HTTP proxy on the route, or a
                            // ProtocolException is thrown. Even with such a proxy, the response is
                            // returned with no follow-up.
                            if (code == 407) {
                                Proxy proxy;
                                if (route != null) {
                                    proxy = route.b;
                                } else {
                                    proxy = null;
                                }
                                if (proxy.type() != Proxy.Type.HTTP) {
                                    throw new ProtocolException("Received HTTP_PROXY_AUTH (407) code while not using proxy");
                                }
                                break noFollowUp;
                            }
                            if (code == 408) {
                                // A timed out request is sent again unless its body can't be replayed.
                                Body body = attempt.body;
                                // A null body counts as replayable, and only a body that was
                                // already written can block the retry. The retry keeps followUp as
                                // the original request.
                                boolean replayable = body == null || body instanceof ReplayableBody;
                                if (attempt.bodyWritten && !replayable) {
                                    break noFollowUp;
                                }
                                break decided;
                            }
                            // Codes 300 to 303 go on to redirect handling, and any other code
                            // returns the response.
                            switch (code) {
                                case 300:
                                case 301:
                                case 302:
                                case 303:
                                    break;
                                default:
                                    break noFollowUp;
                            }
                        } else if (!method.equals("GET") && !method.equals("HEAD")) {
                            break noFollowUp;
                        }

                        // A redirect is followed only when client.t is set and the Location header
                        // parses against the current URL. A missing or unparsable header ends with
                        // no follow-up.
                        if (client.t) {
                            String location = attempt.response.a("Location");
                            if (location != null) {
                                okhttp3.r_2 url = followUp.a;
                                UrlBuilder builder = new UrlBuilder();
                                if (builder.parse(url, location) != okhttp3.q_2.SUCCESS) {
                                    builder = null;
                                }
                                okhttp3.r_2 redirectUrl;
                                if (builder != null) {
                                    redirectUrl = builder.build();
                                } else {
                                    redirectUrl = null;
                                }
                                if (redirectUrl != null) {
                                    String scheme = followUp.a.a;
                                    // Scheme changes are only followed when the client allows it.
                                    if (redirectUrl.a.equals(scheme) || client.s) {
                                        RequestBuilder requestBuilder = new RequestBuilder(followUp);
                                        // When e_2.q accepts the method, it becomes GET, except
                                        // that PROPFIND is kept. The three body headers are also
                                        // dropped.
                                        if (com.bumptech.glide.e_2.q(method)) {
                                            if (!method.equals("PROPFIND")) {
                                                requestBuilder.method("GET");
                                            } else {
                                                requestBuilder.method(method);
                                            }
                                            ((HeaderBuilder) requestBuilder.headers).removeAll("Transfer-Encoding");
                                            ((HeaderBuilder) requestBuilder.headers).removeAll("Content-Length");
                                            ((HeaderBuilder) requestBuilder.headers).removeAll("Content-Type");
                                        }
                                        // Authorization is removed whenever attempt.canReuse
                                        // rejects the redirect URL.
                                        if (!attempt.canReuse(redirectUrl)) {
                                            ((HeaderBuilder) requestBuilder.headers).removeAll("Authorization");
                                        }
                                        requestBuilder.url = redirectUrl;
                                        followUp = requestBuilder.build();
                                        break decided;
                                    }
                                }
                            }
                        }
                    }
                    // Every path that reaches here ends the call with the current response.
                    followUp = null;
                }

                if (followUp == null) {
                    // The route finder is released only when the connection isn't kept open.
                    if (!keepOpen) {
                        call.c.finder.release(false, true, false);
                    }
                    return response;
                }

                Exchange exchange = call.c.exchange();
                followUpCount++;
                // Follow-ups are counted before the limit check. For example, the 21st follow-up
                // releases the exchange and throws "Too many follow-up requests: 21".
                if (followUpCount > 20) {
                    exchange.release(false, true, false);
                    throw new ProtocolException("Too many follow-up requests: " + followUpCount);
                }

                // If the follow-up URL can't reuse the current attempt, the exchange is released
                // and the next attempt starts without one. Otherwise the exchange is carried over,
                // but its stream must already be closed.
                if (!call.c.canReuse(followUp.a)) {
                    exchange.release(false, true, false);
                    exchange = null;
                } else {
                    Stream stream;
                    // The stream is read under the exchange's lock.
                    synchronized (exchange.lock) {
                        stream = exchange.stream;
                    }
                    if (stream != null) {
                        throw new IllegalStateException("Closing the body of " + response
                                + " didn't close its backing stream. Bad interceptor?");
                    }
                }

                // The next attempt carries the kept exchange, if any, and the previous response.
                call.c = new CallAttempt(call.a, followUp, false, false, keepOpen, exchange, response);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final okhttp3.x_2 b() {
        // Returns the request this link was built with.
        return (okhttp3.x_2) c;
    }

    /**
     * Sends the task held by the parent f_2 to the client's remote service and completes source by
     * a path that depends on task.kind.
     */
    public final void c(ServiceClient client, TaskCompletionSource source) {
        try {
            RemoteCallTask task = (RemoteCallTask) (com.google.android.gms.common.api.internal.j_2) ((f_2) d).c;
            switch (task.kind) {
                case 16: {
                    m8_2 service = (TelemetryService) ((TelemetryClient) client).getService();
                    Parcelable telemetry = (TelemetryData) task.payload;
                    // The parcel holds the interface token, then a 1 or 0 flag telling whether a
                    // telemetry object follows.
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.d);
                    int ignored = ParcelSupport.marker;
                    if (telemetry == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        telemetry.writeToParcel(parcel, 0);
                    }
                    try {
                        // Flag 1 is Binder's one-way flag, so there is no reply parcel and the
                        // call does not wait. The source is completed with null right after
                        // sending.
                        service.c.transact(1, parcel, null, 1);
                    } finally {
                        // The parcel is recycled even when transact throws.
                        parcel.recycle();
                    }
                    source.setResult(null);
                    break;
                }
                default: {
                    AppSetService service = (AppSetService) ((AppSetClient) client).getService();
                    Parcelable request = new zza(null, null);
                    // This branch never sets a result on source itself; source only reaches the
                    // callback that is sent with the request.
                    AppSetCallback callback = new AppSetCallback(source);
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                    int ignored = AppSetParcelSupport.marker;
                    parcel.writeInt(1);
                    request.writeToParcel(parcel, 0);
                    parcel.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        // Flag 0 makes the call synchronous, and readException rethrows any
                        // exception the remote side wrote into the reply.
                        service.remote.transact(1, parcel, reply, 0);
                        reply.readException();
                    } finally {
                        parcel.recycle();
                        reply.recycle();
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the same throwable is thrown unchanged, and the declared
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
