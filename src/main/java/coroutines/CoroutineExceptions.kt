package coroutines

import kotlin.coroutines.CoroutineContext

/** The last resort for a coroutine error that no handler in its context took: the thread's uncaught-exception handler. */
object CoroutineExceptions {
    @JvmStatic
    fun handleUncaught(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        if (handler != null) {
            handler.uncaughtException(thread, exception)
        } else {
            exception.printStackTrace()
        }
    }
}
