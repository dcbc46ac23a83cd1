/*
 * Completion listener for a dispatched request; whatever way the task completes, it drops that
 * request's entry from the dispatcher's map.
 */
package app.dispatch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

// Removes a finished request from the pending map and cancels its timeout.
public final class PendingRequestCanceller implements OnCompleteListener {
	public final ClickDispatcher owner;

	public final String key;

	/**
	 * The scheduled timeout for the same request.
	 */
	public final ScheduledFuture timeoutFuture;

	public PendingRequestCanceller(ClickDispatcher owner, String key, ScheduledFuture timeoutFuture) {
		this.owner = owner;
		this.key = key;
		this.timeoutFuture = timeoutFuture;
	}

	@Override
	public final void onComplete(Task task) {
		ClickDispatcher owner = this.owner;
		String key = this.key;
		Future timeoutFuture = this.timeoutFuture;
		// Removal takes the map's own monitor, the lock other code must also hold to use it
		// safely. `cancel(false)` lets a timeout that is already running finish instead of
		// interrupting it.
		synchronized (owner.pending) {
			owner.pending.remove(key);
		}
		timeoutFuture.cancel(false);
	}
}
