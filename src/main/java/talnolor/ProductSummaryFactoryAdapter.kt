/*
 * Casts one stored target differently per callback: as a ProductFragment for summary results and
 * as a Context for creating an SQLite open helper. A summary result starts an update coroutine in
 * the view model's scope and, if the fragment is still attached and a favorite is set, shows its
 * saved dialog. create rejects a missing callback or an empty name before building the helper.
 */
package talnolor

import androidx.lifecycle.viewModelScope

import android.content.Context

class ProductSummaryFactoryAdapter(val target: Any) : SummaryResultSource.Listener, SupportSQLiteOpenHelper.Factory {

    override fun onSummaryResult(summaryResult: SummaryResult) {
        val productFragment = target as ProductFragment
        val viewModel = productFragment.viewModel
        val cartProduct = (productFragment.buildCartProduct(true))
        // Mask 3 uses the empty context and DEFAULT start in place of the two nulls, so the update
        // starts at once in viewModelScope.
        CoroutineLauncher.createDeferredDefault(
            viewModel.viewModelScope,
            null,
            null,
            SummaryResultUpdate(viewModel, summaryResult, cartProduct, null),
            3
        )
        if (productFragment.activity != null) {
            val favorite = productFragment.viewModel.favoriteEditable.getValue() as Favorite?
            if (favorite != null) {
                productFragment.favoriteManager!!.createSavedDialog(favorite.getFavoriteName()).show()
            }
        }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = configuration.callback
        require(callback != null) { "Must set a callback to create the configuration." }
        val name = configuration.name
        require(!(name == null || name.length == 0)) { "Must set a non-null database name to a configuration that uses the no backup directory." }
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }
}
