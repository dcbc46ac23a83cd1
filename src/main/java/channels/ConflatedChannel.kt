package channels

import kotlinx.coroutines.channels.Channel

/** A channel that keeps only the latest element sent; the coroutines library's channel does the work. */
class ConflatedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    Channel<E> by Channel(Channel.CONFLATED, onUndeliveredElement = onUndeliveredElement)
