package di;

/** The parameters a request graph is made for; the graph hands them on as they are. */
public final class RequestParams {
}
