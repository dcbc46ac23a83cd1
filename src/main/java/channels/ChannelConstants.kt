package channels

/** Sizes of the channels made by AbstractStream.createChannel. */
object ChannelConstants {
    /** The buffer of a BUFFERED channel; the system property kotlinx.coroutines.channels.defaultBuffer may set it. */
    @JvmField
    val DEFAULT_CAPACITY: Int =
        (System.getProperty("kotlinx.coroutines.channels.defaultBuffer")?.toIntOrNull() ?: 64).coerceIn(1, Int.MAX_VALUE - 1)
}
