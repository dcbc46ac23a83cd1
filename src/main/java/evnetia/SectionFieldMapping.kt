/*
 * Immutable value pairing an AuthFragment section with a nullable SearchableListFragment.
 */
package evnetia

data class SectionFieldMapping(
    val section: AuthFragment,
    val field: SearchableListFragment?
)
