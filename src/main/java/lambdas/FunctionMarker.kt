package lambdas

/** What every Kotlin function object is; the standard library's marker. */
typealias FunctionMarker = Function<*>
