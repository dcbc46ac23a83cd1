package reactive;

/** A single source built on the reactive library's Single, so its operators apply. */
public abstract class BaseSingle<T> extends io.reactivex.Single<T> implements SingleSource<T> {
}
