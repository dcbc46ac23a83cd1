package evnetia

/** A field of a custom app event, mapped under a section by [SectionCustomEventFieldMapping]. */
interface ScrollListener
