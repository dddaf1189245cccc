/*
 * Each call returns a fresh SparseArray filled by calling saveHierarchyState on holder.A, so no
 * earlier saved state is shared between calls.
 */
package talnolor

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.viewinterop.ViewFactoryHolder

/**
 * Saves the hierarchy state of the hosted view.
 */
class SaveViewStateLambda(private val holder: ViewFactoryHolder<View>) : Function0<SparseArray<Parcelable>> {
    override fun invoke(): SparseArray<Parcelable> {
        val saveState = SparseArray<Parcelable>()
        holder.A.saveHierarchyState(saveState)
        return saveState
    }
}
