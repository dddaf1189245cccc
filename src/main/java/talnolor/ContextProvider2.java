/*
 * Builds a new FavoriteProductRepository on each get call, from the objects supplied by a Room DAO
 * provider and a product repository provider.
 */
package talnolor;

public final class ContextProvider2 implements Provider4 {
    public final RoomDaoProvider firstSource;
    public final ProductRepositoryProvider secondSource;

    public ContextProvider2(RoomDaoProvider roomDaoProvider, ProductRepositoryProvider productRepositoryProvider) {
        this.firstSource = roomDaoProvider;
        this.secondSource = productRepositoryProvider;
    }

    @Override
    public final Object get() {
        // Both sources are queried on every call, first then second; the casts fail if either
        // supplies another type.
        FavoriteRepository2 favoriteRepository = (FavoriteRepository2) firstSource.get();
        ProductRepository productRepository = (ProductRepository) secondSource.get();
        return new FavoriteProductRepository(favoriteRepository, productRepository);
    }
}
