/*
 * Provider that builds a new FavoriteListViewModel on each get(), taking two repositories and a
 * use case from three injected providers and creating a fresh CoDispatchers each time.
 */
package talnolor;

public final class ControllerFactory implements Provider4 {

  public final ContextProvider2 databaseProvider;
  public final HsdProvider preferencesProvider;
  public final UseCaseProvider dispatcherProvider;

  public ControllerFactory(
      ContextProvider2 databaseProvider,
      HsdProvider preferencesProvider,
      UseCaseProvider dispatcherProvider) {

    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final Object get() {
    // databaseProvider supplies the FavoriteRepository, preferencesProvider the ProductRepository
    // and dispatcherProvider the SetupTicketSecurityProviderUseCase; each cast throws
    // ClassCastException if a provider returns some other type.
    final FavoriteRepository favoriteDao = (FavoriteRepository) databaseProvider.get();
    final ProductRepository preferences = (ProductRepository) preferencesProvider.get();
    final CoDispatchers dispatcher = new CoDispatchers();
    final SetupTicketSecurityProviderUseCase setupPayloadEncryptionUseCase = (SetupTicketSecurityProviderUseCase) dispatcherProvider.get();
    return new FavoriteListViewModel(favoriteDao, preferences, dispatcher, setupPayloadEncryptionUseCase);
  }
}
