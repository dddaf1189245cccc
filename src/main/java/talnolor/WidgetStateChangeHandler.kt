/*
 * Reacts to changes in focus between two MapState snapshots for an attached WidgetStateOwner. On
 * gaining focus it calls onFocusChanged, launches LoadSessionStateLambda, registers any listener
 * it obtains and reports the bounds of the tracked node. On losing focus it releases the
 * registration and reports null bounds. In both cases it then invalidates the owner and emits tag
 * events to the interaction target.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class WidgetStateChangeHandler(receiver: WidgetStateOwner) : (MapState, MapState) -> Unit {
    private val receiver = receiver

    override fun invoke(previous: MapState, current: MapState) {
        val receiver = this.receiver
        // A detached receiver, or focus that has not changed, leaves everything untouched.
        if (receiver.isAttached) {
            val focused = current.isFocused
            if (focused != previous.isFocused) {
                val callback = receiver.onFocusChanged
                callback?.invoke(focused)
                if (focused) {
                    receiver.coroutineScope.launch(block = LoadSessionStateLambda(receiver, null))
                    val ref = Ref.ObjectRef<Listener?>()
                    ProviderHolder.runOn(
                        receiver,
                        LoadSessionLambda(ref, receiver))
                    // Only a listener stored in ref by the time runOn returns gets registered; if
                    // ref is still null, the registration is set to null.
                    val element = ref.element
                    receiver.registration = element?.register()
                    val trackedNode = receiver.trackedNode
                    if (trackedNode != null) {
                        if (trackedNode.node.isAttached) {
                            val observer = receiver.boundsObserver()
                            observer?.onBoundsChanged(receiver.trackedNode)
                        }
                    }
                } else {
                    val registration = receiver.registration
                    registration?.release()
                    receiver.registration = null
                    val observer = receiver.boundsObserver()
                    observer?.onBoundsChanged(null)
                }
                BackendHelper.ownerOf(receiver).invalidate()
                val interactionTarget = receiver.interactionTarget
                if (interactionTarget != null) {
                    if (focused) {
                        val currentTag = receiver.currentTag
                        // A leftover tag is first wrapped in a ProviderOffer and emitted; then a
                        // new HolderTag is emitted and stored, so the receiver keeps at most one
                        // tag.
                        if (currentTag != null) {
                            receiver.emit(interactionTarget, ProviderOffer(currentTag))
                            receiver.currentTag = null
                        }
                        val tag = HolderTag()
                        receiver.emit(interactionTarget, tag)
                        receiver.currentTag = tag
                    } else {
                        // Losing focus emits a ProviderOffer for the stored tag, if there is one,
                        // and then clears it.
                        val currentTag = receiver.currentTag
                        if (currentTag != null) {
                            receiver.emit(interactionTarget, ProviderOffer(currentTag))
                            receiver.currentTag = null
                        }
                    }
                }
            }
        }
    }
}
