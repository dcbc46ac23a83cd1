package a2

/** The crash shield of the app events code under its short name: guard.CrashGuard does the work. */
object a_2 {
    /** Whether work of this object (or class) failed before and is now skipped. */
    @JvmStatic
    fun b(target: Any): Boolean = guard.CrashGuard.isCrashing(target)

    /** Marks the object (or class) as failed, so that its work is skipped from now on. */
    @JvmStatic
    fun a(target: Any, error: Throwable) = guard.CrashGuard.handle(target, error)
}
