/*
 * Paging source over a ready-made flow of lists: paging is always reported as enabled, getItems
 * returns the constructor's flow, and transform returns each item unchanged, ignoring the context.
 */
package talnolor

import android.content.Context
import kotlinx.coroutines.flow.Flow

class LiveListPagingSource<T : Any>(val liveItems: Flow<List<T>>) :
    ListPagingSource<T, T>() {
    val pagingEnabled: Boolean = true

    public override fun isPagingEnabled(): Boolean {
        return pagingEnabled
    }

    public override fun getItems(): Flow<List<T>> {
        return liveItems
    }

    public override suspend fun transform(item: T, context: Context?): T {
        return item
    }
}
