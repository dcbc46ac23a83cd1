package app.firebase.bridge;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TaskCompletionForwarder implements OnSuccessListener,
		OnFailureListener {
	public final b9.i_2 downstream;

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
		if (o.get() != g9.b.DISPOSED) {
			// The getAndSet lets only one caller deliver a result; the replaced disposable is
			// disposed even if the downstream throws.
			d9.b old = (d9.b) o.getAndSet(g9.b.DISPOSED);
			if (old != g9.b.DISPOSED) {
				b9.j_2 o2 = o.b_3;
				try {
					// A null result is turned into an error instead of being passed on.
					if (oo == null) {
						o2.onError(new NullPointerException(
							"onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
					} else {
						o2.onSuccess(oo);
					}
				} finally {
					if (old != null)
						old.dispose();
				}
			}
		}
		o.a();
	}
}
