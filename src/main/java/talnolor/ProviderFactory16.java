/*
 * On each get(), wraps the MessageProcessor from databaseProvider in a new ServerRepositoryImpl,
 * so separate calls never share a repository.
 */
package talnolor;

public final class ProviderFactory16 implements Provider4 {
    public final MobileShopDatabaseProvider databaseProvider;

    public ProviderFactory16(MobileShopDatabaseProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final Object get() {
        MessageProcessor httpSender = (MessageProcessor) this.databaseProvider.get();
        return new ServerRepositoryImpl(httpSender);
    }
}
