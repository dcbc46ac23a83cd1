package jobs

/** Told when a job completes, with the cause when it failed or was cancelled. */
fun interface Callback {
    fun invoke(cause: Throwable?)
}
