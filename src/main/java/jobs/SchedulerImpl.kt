package jobs

/**
 * A scheduler made on a coroutines job, which does the work: callbacks registered here are told
 * when the job completes (or, with onCancelling, as soon as it is cancelled).
 */
class SchedulerImpl(private val job: kotlinx.coroutines.Job) : Scheduler {
    override val isCompleted: Boolean
        get() = job.isCompleted

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun register(onCancelling: Boolean, invokeImmediately: Boolean, callback: Callback): Job {
        val handle = job.invokeOnCompletion(onCancelling, invokeImmediately) { cause -> callback.invoke(cause) }
        return Job { handle.dispose() }
    }
}
