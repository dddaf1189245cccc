package talnolor

import android.os.Bundle
import de.talnolor.model.Message
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

class MessagesScreenViewModel(activity: BaseActivity, bundle: Bundle) :
    BundledAndroidViewModel(activity, bundle) {

    /**
     * Cold flow: the repository lookup runs again for each collector and emits exactly one list.
     */
    val messages: Flow<List<MessageEntry>> = flow {
        bundle.restoreFromRepository<List<Message>>(
            REPOSITORY_MESSAGE_LIST_KEY,
            DataSourceFactory.create(activity),
            ListSerializer(Message.serializer())
        )?.map {
            MessageEntry(it, MessageDisplayType.LONG)
        }.orEmpty().let {
            emit(it)
        }
    }

    companion object {
        /**
         * Key under which the message list is stored in the repository and looked up from the
         * bundle.
         */
        const val REPOSITORY_MESSAGE_LIST_KEY = "de.talnolor.nxt.messagesscreen.messages"
    }
}
