package ya

/** Marks a converter that the app events code may hand events to. */
interface j_2
