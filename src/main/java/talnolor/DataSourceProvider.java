/*
 * Builds a new ResultDataSource on each get(), wrapping the ResultStore that the delegate provider
 * returns at that moment.
 */
package talnolor;

public final class DataSourceProvider implements Provider4 {
    public final DaoProvider delegate;

    public DataSourceProvider(DaoProvider daoProvider) {
        this.delegate = daoProvider;
    }

    @Override
    public final Object get() {
        return new ResultDataSource((ResultStore) this.delegate.get());
    }
}
