/*
 * Immutable value pairing a nullable AuthFragment section with a ScrollListener field.
 */
package evnetia

data class SectionCustomEventFieldMapping(
    val section: AuthFragment?,
    val field: ScrollListener
)
