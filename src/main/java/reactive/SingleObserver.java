package reactive;

/** Takes the one value or error of a single source. */
public interface SingleObserver<T> extends io.reactivex.SingleObserver<T> {
}
