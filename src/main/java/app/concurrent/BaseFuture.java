package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that its owner completes with a value or an error; Guava's does the work. */
public abstract class BaseFuture extends AbstractFuture<Object> {
}
