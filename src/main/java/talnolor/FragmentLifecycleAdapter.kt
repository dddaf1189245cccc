/*
 * Forwards three fragment lifecycle events (attach, create and view creation) to the same callback
 * of one ReceiptFragmentListener, passing the fragment each time. The callback gets no sign of
 * which event fired.
 */
package talnolor

internal class FragmentLifecycleAdapter(private val listener: FragmentEvents.ReceiptFragmentListener) :
    FragmentLifecycleCallbacks {

    override fun onFragmentAttached(fragment: ExternalProductFragment) {
        listener.callback.invoke(fragment)
    }

    override fun onFragmentCreated(fragment: ProductFragment) {
        listener.callback.invoke(fragment)
    }

    override fun onFragmentViewCreated(fragment: ReceiptFragment) {
        listener.callback.invoke(fragment)
    }
}
