package talnolor

class ViewModelFactoryGetter(private val receiver: CreditListFragment) : () -> ViewModelFactory6 {

    /**
     * Read on every call, so a changed provider on the fragment is picked up.
     */
    override fun invoke(): ViewModelFactory6 = receiver.viewModelFactoryProvider
}
