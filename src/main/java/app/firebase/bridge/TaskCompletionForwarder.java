/*
 * Adapts a task's success and failure callbacks onto a stored emitter, which both callbacks cast
 * back to m9.c_2 to reach its reference state and its observer field b_3.
 */
package app.firebase.bridge;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskCompletionForwarder implements OnSuccessListener,
		OnFailureListener {
	public final io.reactivex.MaybeEmitter downstream;

	public TaskCompletionForwarder(m9.c_2 onError) {
		downstream = onError;
	}

	@Override
	public final void onFailure(Exception throwable) {
		m9.c_2 o = (m9.c_2)downstream;
		o.b(throwable);
		o.a();
	}

	@Override
	public final void onSuccess(Object oo) {
		m9.c_2 o = (m9.c_2)downstream;
		// Only a call whose swap to DISPOSED finds some other previous value reaches the observer,
		// and a null result is sent as a NullPointerException error instead of a success.
		if (o.get() != io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
			io.reactivex.disposables.Disposable old = o.getAndSet(io.reactivex.internal.disposables.DisposableHelper.DISPOSED);
			if (old != io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
				io.reactivex.MaybeObserver o2 = o.b_3;
				try {
					if (oo == null) {
						o2.onError(new NullPointerException(
							"onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
					} else {
						o2.onSuccess(oo);
					}
				} finally {
					// The previously held disposable is released even if the observer throws.
					if (old != null)
						old.dispose();
				}
			}
		}
		o.a();
	}
}
