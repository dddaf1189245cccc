package talnolor


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.launch

class NewsFeedViewModel : ViewModel() {

    /** The stored channels with their unread item counts. */
    val feedMessages: LiveData<List<RssChannelWithUnreadCount>> = RssRepository.instance!!.rssDao.observeAllItems().asLiveData()
    val rssChannels = feedMessages.map { list -> list.map { it.channel } }
    /**
     * Drops the channel currently held in currentToggleChannelData, compared when rssChannels emits.
     */
    val filteredChannels = rssChannels.map { channels ->
        channels.filter { it != currentToggleChannelData.value }
    }

    /**
     * The channel whose push subscription is being toggled, kept while the notification permission
     * is asked for. Null means no channel is selected, so every channel passes the filter.
     */
    val currentToggleChannelData = MutableLiveData<RssChannel?>(null)

    private val refreshing = MutableLiveData(false)
    /** True while a refresh of the channels runs. */
    val isRefreshing: LiveData<Boolean> = refreshing
    /** True when no channel is stored. */
    val isEmpty: LiveData<Boolean> = feedMessages.map { it.isEmpty() }

    private var context: Context? = null
    private val refreshRunner = ControlledRunner<kotlin.Unit>()

    /**
     * Keeps the application context for later refreshes and starts a refresh that joins one
     * already running.
     */
    fun loadChannels(context: Context) {
        this.context = context.applicationContext
        viewModelScope.launch {
            refreshChannel(force = false)
        }
    }

    /**
     * Refreshes the channels from the network; force cancels a refresh already running and starts
     * anew, otherwise a running refresh is joined. Nothing happens before [loadChannels].
     */
    suspend fun refreshChannel(force: Boolean) {
        val context = context ?: return
        val refresh: suspend () -> kotlin.Unit = {
            refreshing.value = true
            try {
                RssRepository.instance!!.refreshChannels(context)
            } finally {
                refreshing.value = false
            }
        }
        if (force) refreshRunner.cancelPreviousThenRun(refresh) else refreshRunner.joinPreviousOrRun(refresh)
    }

}
