package talnolor

/**
 * Creates the model from the fragment's activity, parent fragment and arguments.
 *
 * @param fragment the fragment that provides activity, parent fragment and arguments
 */
class FragmentArgsSupplier(private val fragment: ChildFragment) : Function0<Any?> {

    override fun invoke(): Any? {
        // The require calls throw if the fragment is detached, has no parent fragment or no
        // arguments, so this must run only while the fragment is attached.
        return FragmentScopedModel.create(
            fragment.requireActivity(),
            fragment.requireParentFragment(),
            fragment.requireArguments(),
        )
    }
}
