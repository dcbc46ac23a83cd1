package continuation

import kotlin.coroutines.Continuation

/** A continuation of any result type, as the coroutine helpers pass it around. */
interface Continuation2 : Continuation<Any?>
