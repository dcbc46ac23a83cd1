package callables

/** A function of four arguments; the standard library's function type. */
typealias QuadFunction = Function4<*, *, *, *, *>
