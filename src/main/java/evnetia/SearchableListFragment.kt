package evnetia

/** A field of an app event's user or app data, mapped under a section by [SectionFieldMapping]. */
interface SearchableListFragment
