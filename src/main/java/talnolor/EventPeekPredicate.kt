/*
 * True only when the flag is exactly false and the event's peeked content is non-null.
 */
package talnolor

import de.talnolor.utils.livedata.Event

class EventPeekPredicate : (Boolean?, Event<*>?) -> Boolean {
    override fun invoke(flag: Boolean?, event: Event<*>?): Boolean {
        return flag == false && (event?.peek() as String?) != null
    }
}
