/*
 * Exposes the category tree as a flow: CategoryTreeFlow decodes the string stored under
 * CATEGORIES_TREE, which defaults to empty, into tree nodes.
 */
package talnolor

import android.content.SharedPreferences
import de.rendavia.mticket.services.sync.manifest.ManifestContextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json

internal class CategoryRepositoryImpl(
    sharedPrefsWrapper: PrefsStore,
    coDispatchers: ComponentProvider,
    json: Json,
    sharedPreferences: SharedPreferences,
    manifestSyncScheduler: ManifestContextHolder
) : CategoryRepository {

    /**
     * flowOn moves reading and decoding onto the context from getThirdSpec, while collection stays
     * on the caller's context.
     */
    override val categories: Flow<List<TreeNode>> = CategoryTreeFlow(
        sharedPrefsWrapper.stringFlow(PrefsKey.CATEGORIES_TREE, ""),
        json, sharedPreferences, manifestSyncScheduler
    )
        .flowOn(coDispatchers.getThirdSpec())
}
