package talnolor;

import kotlinx.coroutines.flow.Flow;

/**
 * A connection search: it runs a search for the given request parameters, loads connections
 * earlier or later than the loaded result, repeats the last search and clears it. The single
 * request repositories and the group repositories that fan out to them share this interface.
 *
 * @param <T> the type of the search result
 */
public interface ItemSelector<T> {
    /**
     * The request parameters of the current search; null before the first search and after
     * {@link #clear()}.
     */
    Flow<ConnectionRequestParams> requestParams();

    /** Starts a search for the given parameters. */
    void search(ConnectionRequestParams params);

    /** Loads the connections before the loaded result, if the result allows it. */
    void searchEarlier();

    /** Loads the connections after the loaded result, if the result allows it. */
    void searchLater();

    /** Repeats the last search with its parameters. */
    void refresh();

    /** Drops the result and the request parameters. */
    void clear();
}
