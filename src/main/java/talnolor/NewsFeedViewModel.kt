package talnolor


import androidx.lifecycle.MutableLiveData
import android.content.Context
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssRepository

class NewsFeedViewModel : BaseViewModel() {

    val rssChannels = RssRepository.instance.events.map { it }
    val newsFlow = RssRepository.instance.rssDao.observeAll().asLiveData()
    /**
     * Drops the channel currently held in channelData, compared when rssChannels emits.
     */
    val filteredChannels = rssChannels.map { channels ->
        channels.filter { it != channelData.value }
    }

    /**
     * Null means no channel is selected, so every channel passes the filter.
     */
    val channelData = MutableLiveData<RssChannel?>(null)

    fun load(context: Context) {
        CoroutineHelper.createDeferredDefault(viewModelScope) {
            RssRepository.instance.requestRefreshIfNecessary(context)
        }
    }

}
