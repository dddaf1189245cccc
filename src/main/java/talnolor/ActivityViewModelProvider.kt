/*
 * Lazily fetches the MapEventsHolder view model from the store of the fragment's activity, so it
 * is shared across that activity.
 */
package talnolor

class ActivityViewModelProvider(val fragment: EventDetailsFragment): Function0<MapEventsHolder> {
    override fun invoke(): MapEventsHolder {
        // requireActivity throws if the fragment is not attached, so invoke must run after
        // attachment.
        val activity = fragment.requireActivity()
        val provider = ViewModelStoreProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )
        val modelClass = MapEventsHolder::class
        val qualifiedName = QualifiedNameUtils.qualifiedNameOf(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The prefixed key matches the default ViewModelProvider key, so repeated calls return the
        // same stored instance.
        return provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
    }
}
