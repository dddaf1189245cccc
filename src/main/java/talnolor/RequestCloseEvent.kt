/*
 * A React Native view event named topRequestClose that carries an empty data map for the given
 * view.
 */
package talnolor

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

class RequestCloseEvent(viewId: Int, coalescingKey: Int) : ReactViewEvent<RequestCloseEvent>(viewId, coalescingKey) {
    override fun getEventName(): String = "topRequestClose"
    override fun getEventData(): WritableMap = Arguments.createMap()
}
