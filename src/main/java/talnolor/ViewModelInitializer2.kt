/*
 * Factory lambda that ignores the creation extras and returns a new DefaultViewModel.
 */
package talnolor

class ViewModelInitializer2 : Function1<CreationExtrasDefaults, DefaultViewModel> {
    override fun invoke(p1: CreationExtrasDefaults): DefaultViewModel {
        return DefaultViewModel()
    }
}
