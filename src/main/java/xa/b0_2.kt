package xa

/** Collection helpers of the app events code. */
object b0_2 {
    /** A mutable copy of the list, empty for null, so that the caller may filter it. */
    @JvmStatic
    fun r(list: List<*>?): ArrayList<Any?> = if (list == null) ArrayList() else ArrayList(list)
}
