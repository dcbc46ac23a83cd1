package jobs

/** A registration that can be undone. */
fun interface Job {
    fun dispose()
}
