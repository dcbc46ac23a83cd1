package channels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** A channel with a buffer of capacity elements and what to do when it is full; the coroutines library's channel does the work. */
class BufferedChannel<E>(capacity: Int, onBufferOverflow: BufferOverflow, onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E> by Channel(capacity, onBufferOverflow, onUndeliveredElement)
