package talnolor

import androidx.lifecycle.Observer
import de.talnolor.utils.livedata.Event

/**
 * Passes on the value of every Event, whether or not a scope has consumed it.
 */
class EventContentObserver<T>(private val observer: Observer<T>) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        observer.onChanged(value.peek())
    }
}
