/*
 * Provider that builds a new FavoriteProductsUseCase on each get. It pulls the favorite and
 * product repositories from two injected providers and pairs them with new coroutine dispatchers.
 */
package talnolor;

public final class ProviderFactory3 implements Provider4 {
    public final ContextProvider2 dfProvider;
    public final HsdProvider asdProvider;

    public ProviderFactory3(ContextProvider2 dfProvider, HsdProvider asdProvider) {
      this.dfProvider = dfProvider;
      this.asdProvider = asdProvider;
    }

    @Override
    public final Object get() {
      Object provided = this.dfProvider.get();
      // These casts assume each provider yields the expected repository type; a mismatch throws
      // ClassCastException.
      FavoriteRepository favorites = (FavoriteRepository)provided;
      provided = this.asdProvider.get();
      ProductRepository products = (ProductRepository)provided;
      CoDispatchers dispatchers = new CoDispatchers();
      return new FavoriteProductsUseCase(favorites, products, dispatchers);
   }
}
