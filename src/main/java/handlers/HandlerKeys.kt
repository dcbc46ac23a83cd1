package handlers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** Keys of the coroutine context elements that handle errors. */
object HandlerKeys {
    @JvmField
    val EXCEPTION_HANDLER: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler
}
