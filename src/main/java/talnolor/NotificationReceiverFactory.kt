/*
 * Ignores its scope and arguments and builds a new NotificationActionBroadcastReceiver on every
 * call.
 */
package talnolor

import com.siemens.live.navigation.core.presentation.receiver.NotificationActionBroadcastReceiver

class NotificationReceiverFactory : Function2<SingleScope, EventArgs, Any> {
    override fun invoke(scope: SingleScope, params: EventArgs): Any = NotificationActionBroadcastReceiver()
}
