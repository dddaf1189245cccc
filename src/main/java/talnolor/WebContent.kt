package talnolor

sealed class WebContent {
    class Url : WebContent() {
        // url and additionalHttpHeaders are never set, so any two instances are equal
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Url
        }

        /**
         * All Url instances are equal, so they share one hash code.
         */
        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Url(url=null, additionalHttpHeaders=null)"
    }

    /**
     * Equality requires the exact runtime class Post, not a subclass.
     */
    class Post : WebContent() {
        // url and postData are never set, so any two instances of this class are equal
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return Post::class.java == other?.javaClass
        }

        override fun hashCode(): Int = javaClass.hashCode()

        override fun toString(): String = "Post(url=null, postData=null)"
    }

    /**
     * Content given inline as a string; encoding defaults to utf-8 and every other field to null.
     */
    data class Data(
        val data: String,
        val baseUrl: String? = null,
        val encoding: String = "utf-8",
        val mimeType: String? = null,
        val historyUrl: String? = null
    ) : WebContent()

    /**
     * Singleton for the case with no content to show.
     */
    object Empty : WebContent()
}
