/*
 * Keeps the registered listeners and builds inner broadcaster objects that relay started, finished
 * and connection-loaded events to them. Each relay walks the listener collection while holding the
 * repository's monitor. This keeps the relays from every broadcaster of one repository from
 * interleaving.
 */
package talnolor

import de.talnolor.model.ConnectionHolder
import de.talnolor.model.TripSearchResult
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Forwards search actions to the registered [SearchActionListener]s.
 * Access to the listeners is synchronized on the repository.
 */
@Injectable
class SearchActionRepository(
    private val dataSource: TalnolorDataTypes,
    talnolorRequestParams: TalnolorRequestParams?,
) : ListenerRegistry<SearchActionListener>() {

    private var model: TripSearchResult? = null

    private val productisProEnabled = SearchParamsFactory.create(talnolorRequestParams)
    private val runner = ControlledRunner<TaskResult<Any>>()

    /**
     * Runs block with action as its receiver on Dispatchers.Main and suspends until the block
     * returns; the caller then resumes in its own context.
     */
    suspend fun runOnMain(
        action: SearchAction,
        block: SearchAction.() -> Unit
    ) {
        withContext(Dispatchers.Main) {
            action.block()
        }
    }

    /**
     * Because it is an inner class, each instance is bound to the repository that created it and
     * relays to that repository's listeners.
     */
    inner class SearchAction(
        private val action: SearchActionListener.Action = SearchActionListener.Action.SEARCH
    ) : ActionListenerBroadcaster()

    /**
     * The relay methods are final, so subclasses such as SearchAction cannot change how events are
     * fanned out.
     */
    open inner class ActionListenerBroadcaster : Notifier(), SearchActionListener {

        final override fun onActionStarted(action: SearchActionListener.Action) {
            // The lock is the outer repository, not this broadcaster, so every broadcaster shares
            // it; listeners run while it is held, and a slow listener delays other broadcasts.
            synchronized(this@SearchActionRepository) {
                for (fetchedResult in listeners) {
                    fetchedResult.onActionStarted(action)
                }
            }
        }

        final override fun onActionFinished(action: SearchActionListener.Action) {
            synchronized(this@SearchActionRepository) {
                for (fetchedResult in listeners) {
                    fetchedResult.onActionFinished(action)
                }
            }
        }

        final override fun onConnectionLoaded(action: SearchActionListener.Action, connectionHolder: ConnectionHolder) {
            synchronized(this@SearchActionRepository) {
                for (fetchedResult in listeners) {
                    fetchedResult.onConnectionLoaded(action, connectionHolder)
                }
            }
        }
    }
}
