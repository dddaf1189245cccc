/*
 * On each BookingUpdate, launches a BookingPermissionDialog block for that update. It runs in the
 * scope of whichever view lifecycle owner the fragment has at that moment.
 */
package talnolor

class FragmentLiveDataObserver(val fragment: BookingDetailsFragment) : ValueObserver<BookingUpdate> {

    override fun onChanged(update: BookingUpdate) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        CoroutineBuilders.launch(
            LifecycleOwners.lifecycleScope(viewLifecycleOwner),
            null,
            null,
            BookingPermissionDialog(fragment, update, null),
            3
        )
    }
}
