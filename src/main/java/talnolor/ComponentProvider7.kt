/*
 * Factory that builds a new CartPriceClient, on each get call, from the clientProvider of a
 * freshly fetched FocusProperties.
 */
package talnolor

class ComponentProvider7(private val componentFactory: Provider2<FocusProperties>) :
    DependencyFactory<CartPriceClient> {
    override fun get(): CartPriceClient = componentFactory.get().run {
        CartPriceClient(clientProvider)
    }
}
