package talnolor

object ForegroundWorkTags {
    /**
     * Always 0; reading it loads the object and runs the tag lookup in init.
     */
    @JvmField
    val NOTIFICATION_ID: Int = 0

    init {
        // The tag is resolved here but not kept
        WorkLogger.tagWithPrefix("WorkForegroundRunnable")
    }
}
