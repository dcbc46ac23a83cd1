package evnetia

/**
 * A section of an app event's mapped data, the part that a [SectionFieldMapping] or a
 * [SectionCustomEventFieldMapping] files its field under.
 */
interface AuthFragment
