package jobs

/** A job that tells registered callbacks when it completes. */
interface Scheduler {
    val isCompleted: Boolean
}
