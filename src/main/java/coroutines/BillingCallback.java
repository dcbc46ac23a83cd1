package coroutines;

import kotlin.coroutines.Continuation;

/** A suspended coroutine that waits for a task's outcome: resumed with it, or cancelled. */
public interface BillingCallback extends Continuation<Object> {
}
