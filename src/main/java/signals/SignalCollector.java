package signals;

/** Collects an ad signal and hands the first result's future to its sink. */
public class SignalCollector {
    /** Takes the future that will give the signal. */
    public interface Sink {
        void setFuture(Object future);
    }

    public final Sink sink;

    public SignalCollector(Sink sink) {
        this.sink = sink;
    }
}
