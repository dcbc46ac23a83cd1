package channels

import kotlinx.coroutines.channels.Channel

/**
 * A channel without a buffer (kind 1), where each send waits for its receive, or (kind 0) one
 * whose buffer has no limit; the coroutines library's channel does the work.
 */
class RendezvousChannel<E>(onUndeliveredElement: ((E) -> Unit)?, kind: Int) :
    Channel<E> by Channel(if (kind == 1) Channel.RENDEZVOUS else Channel.UNLIMITED, onUndeliveredElement = onUndeliveredElement)
