/*
 * Source component contract with continuation-based fetch and sync calls and a getter for its
 * DataSource.
 */
package talnolor;

public interface Fetcher<T> extends SourceComponent {
    Object fetch(FetchRequest request, ContinuationFrame continuation);

    Object sync(SyncRequest request, ContinuationFrame continuation);

    DataSource getSource();
}
