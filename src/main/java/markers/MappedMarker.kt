package markers

/** Marks a Kotlin read-only collection mapped onto a Java one; the standard library's marker. */
typealias MappedMarker = kotlin.jvm.internal.markers.KMappedMarker
