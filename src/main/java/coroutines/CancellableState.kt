package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException

/**
 * A continuation that can be resumed or cancelled once: whichever comes first reaches the
 * delegate, later ones are dropped. resumeMode tells how the caller suspended (1 plain, 2 reused).
 */
open class CancellableState(@JvmField val resumeMode: Int, @JvmField val delegate: Continuation<Any?>) : Continuation<Any?> {
    private var done = false

    override val context: CoroutineContext
        get() = delegate.context

    override fun resumeWith(result: Result<Any?>) {
        val first = synchronized(this) {
            val wasDone = done
            done = true
            !wasDone
        }
        if (first) {
            delegate.resumeWith(result)
        }
    }

    /** Ends the wait with a cancellation; false when it had already ended. */
    open fun cancel(cause: Throwable?): Boolean {
        val first = synchronized(this) {
            val wasDone = done
            done = true
            !wasDone
        }
        if (first) {
            delegate.resumeWith(Result.failure(cause ?: CancellationException("Continuation was cancelled")))
        }
        return first
    }

    /** Makes a finished state ready for reuse; false while a resume is still awaited. */
    @Synchronized
    fun tryReset(): Boolean {
        if (!done) {
            return false
        }
        done = false
        return true
    }
}
