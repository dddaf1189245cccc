/*
 * Restores a list of messages from the activity's shared store and exposes it as a flow of display
 * entries for the messages screen. The list is looked up through BundleStorage using the view
 * model's bundle and the list key, and the lookup runs only when the flow is collected.
 */
package talnolor

import android.os.Bundle
import androidx.activity.ComponentActivity
import de.talnolor.model.Message
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

class MessagesScreenViewModel(activity: ComponentActivity, bundle: Bundle) :
    BundledAndroidViewModel(activity, bundle) {

    /** The activity's shared store, where MessagesFragment.create put the message list. */
    private val store: DataLoader = activity.activitySharedViewModel()

    /**
     * The restored value needs a cast to the list type. A missing list (null) becomes an empty
     * list, so each collection emits exactly one list.
     */
    @Suppress("UNCHECKED_CAST")
    val messages: Flow<List<MessageEntry>> = flow {
        (BundleStorage.restoreFromRepository(
            bundle,
            REPOSITORY_MESSAGE_LIST_KEY,
            store,
            ListSerializer(Message.serializer())
        ) as List<Message>?)?.map {
            // Every message is wrapped for display in its long form.
            MessageEntry(it, MessageDisplayType.LONG)
        }.orEmpty().let {
            emit(it)
        }
    }

    companion object {
        /**
         * This must equal the key the list was stored under, or the restore finds nothing.
         */
        const val REPOSITORY_MESSAGE_LIST_KEY = "de.talnolor.nxt.messagesscreen.messages"
    }
}
