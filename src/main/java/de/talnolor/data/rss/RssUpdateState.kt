/*
 * Models the outcome of an RSS update as a closed set of states: idle, loading, finished with
 * channel data, or an error carrying a message, an optional channel id and whether to abort.
 */
package de.talnolor.data.rss

sealed class RssUpdateState {
    object Idle : RssUpdateState()

    object Loading : RssUpdateState()

    data class Finished(val data: List<RssChannelWithItems>) : RssUpdateState() {
        override fun toString(): String = "RssUpdateFinished(data=$data)"
    }

    data class Error(
        val message: String,
        val channelId: String? = null,
        val abort: Boolean = true
    ) : RssUpdateState() {
        override fun toString(): String = "RssUpdateError(message=$message, channelId=$channelId, abort=$abort)"
    }
}
