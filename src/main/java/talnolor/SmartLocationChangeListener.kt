/*
 * Observes smart location candidates, but onChanged ignores every value.
 */
package talnolor

import de.talnolor.data.history.SmartLocationCandidate

class SmartLocationChangeListener : ValueObserver<SmartLocationCandidate> {
    override fun onChanged(value: SmartLocationCandidate) {

    }
}
