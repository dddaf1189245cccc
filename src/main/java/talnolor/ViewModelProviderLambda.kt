package talnolor

/**
 * Creates a [DependencyViewModel] from the lazily provided dependency of the [ViewModelHost].
 */
class ViewModelProviderLambda(
    private val host: ViewModelHost
) : () -> DependencyViewModel {
    override fun invoke(): DependencyViewModel {
        // The injector must be ready before the host's lazy dependency is read, since that read
        // may resolve through it.
        Injector.ensureInitialized()
        val dependency = host.dependency.value as Dependency
        return DependencyViewModel(dependency)
    }
}
