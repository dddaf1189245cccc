/*
 * Each create call pulls fourteen dependencies from the ProductViewModelProviders holder and
 * builds a new ProductViewModel from them and the given ViewModelHandle, returned as
 * ViewModelCloseables.
 */
package talnolor;

/**
 * Creates a {@link ProductViewModel} with its dependencies.
 */
public final class ProductViewModelFactory implements ItemFactory {

	/**
	 * Holds one provider per dependency. get() is called on each provider at every create, so
	 * whether instances are shared depends on those providers.
	 */
	public final ProductViewModelProviders provider;

	public ProductViewModelFactory(ProductViewModelProviders provider) {
		this.provider = provider;
	}

	@Override
	public final ViewModelCloseables create(ViewModelHandle handle) {
		ProductViewModelProviders providers = this.provider;
		// A provider that returns the wrong type fails here with ClassCastException.
		CreditRepository creditRepository = (CreditRepository) providers.creditRepository.get();
		ProductRepository productRepository = (ProductRepository) providers.productRepository.get();
		TopSellerRepository topSellerRepository = (TopSellerRepository) providers.topSellerRepository.get();
		FavoriteRepository favoriteRepository = (FavoriteRepository) providers.favoriteRepository.get();
		ProductSecurityResolver productSecurityResolver = (ProductSecurityResolver) providers.productSecurityResolver.get();
		ProductSecurityStorage productSecurityStorage = (ProductSecurityStorage) providers.productSecurityStorage.get();
		CartContextStorage cartContextStorage = (CartContextStorage) providers.cartContextStorage.get();
		CartPriceRequestHandler cartPriceRequestHandler = (CartPriceRequestHandler) providers.cartPriceRequestHandler.get();
		MobileShopSession mobileShopSession = (MobileShopSession) providers.mobileShopSession.get();
		SharedPrefsWrapper sharedPrefsWrapper = (SharedPrefsWrapper) providers.sharedPrefsWrapper.get();
		ProductLookup productLookup = (ProductLookup) providers.productLookup.get();
		ProductConfigStore productConfigStore = (ProductConfigStore) providers.productConfigStore.get();
		PurchaseHandler purchaseHandler = (PurchaseHandler) providers.purchaseHandler.get();
		SetupTicketSecurityProviderUseCase setupTicketSecurityProviderUseCase = (SetupTicketSecurityProviderUseCase) providers.setupTicketSecurityProviderUseCase.get();
		// The argument order must match the ProductViewModel constructor, with the handle last.
		return new ProductViewModel(creditRepository, productRepository, topSellerRepository, favoriteRepository, productSecurityResolver, productSecurityStorage, cartContextStorage, cartPriceRequestHandler, mobileShopSession, sharedPrefsWrapper, productLookup, productConfigStore, purchaseHandler, setupTicketSecurityProviderUseCase, handle);
	}
}
