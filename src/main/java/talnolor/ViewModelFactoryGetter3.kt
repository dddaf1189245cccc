/*
 * No-argument function that returns the owner's viewModelFactoryProvider each time it is invoked.
 */
package talnolor

class ViewModelFactoryGetter3(val owner: SummaryFragment) :
    NoArgFunction {
    override fun invoke(): Any? {
        return owner.viewModelFactoryProvider
    }
}
