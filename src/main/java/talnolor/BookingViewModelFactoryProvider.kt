package talnolor

/**
 * Provides the [BookingViewModelFactory] for the ViewModel
 */
class BookingViewModelFactoryProvider(
    private val fragment: BaseBookingDetailsFragment,
) : () -> BookingViewModelFactory {

    /**
     * Create a new object of BookingViewModelFactory based on the Fragment we are in.
     *
     * @return the initialized factory instance
     */
    override fun invoke(): BookingViewModelFactory = BookingViewModelFactory(
        fragment.requireActivity().application,
        fragment.repository.value,
    )
}
