/*
 * Suspending remote lookups: fetch everything, or fetch by item, by two strings, or by a query
 * with options. Each result returns through the continuation.
 */
package talnolor;

import kotlin.coroutines.Continuation;

public interface RemoteDataSource {
    Object fetchAll(Continuation<Object> continuation);

    Object fetchByKey(RemoteItem item, Continuation<Object> continuation);

    Object fetchByName(String str, String str2, Continuation<Object> continuation);

    Object fetchByQuery(String str, QueryOptions options, Continuation<Object> continuation);
}
