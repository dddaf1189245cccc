/*
 * Maps a ViewParent to its own parent, or to null when it has none.
 */
package talnolor

import android.view.ViewParent

class ViewParentGetter : Function1<ViewParent, ViewParent?>
{
    companion object
    {
        val parentGetter = ViewParentGetter()
    }

    override fun invoke(parent: ViewParent): ViewParent? = parent.parent
}
