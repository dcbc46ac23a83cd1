package callables

/** A function of three arguments; the standard library's function type. */
typealias TriFunction = Function3<*, *, *, *>
