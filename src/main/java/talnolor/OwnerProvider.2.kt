package talnolor

/**
 * Hands back the fragment it was built with, on every call.
 */
class OwnerProvider(private val owner: IndividualTransportDetailsFragment) : () -> IndividualTransportDetailsFragment {
    override fun invoke() = owner
}
