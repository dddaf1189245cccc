/*
 * Ignores its holder argument and returns a new DisposableAction over the stored source.
 */
package talnolor

class ViewFactoryLambda2(val source: DelegatingStateHolder) :
    UnaryFunction<EmptyHolderA?, EmptyHolderB> {
    override fun invoke(holder: EmptyHolderA?) =
        DisposableAction(source)
}
