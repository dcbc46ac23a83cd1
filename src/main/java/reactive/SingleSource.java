package reactive;

/** A source of one value or an error. */
public interface SingleSource<T> extends io.reactivex.SingleSource<T> {
}
