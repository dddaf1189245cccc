package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R

/**
 * Fragment showing an empty view that fills its parent and is tagged to pass touches through.
 */
class PassTouchesThroughFragment : EventHost() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = View(context)
        // The tag is the only marker that lets touch handling elsewhere treat this view as
        // transparent to touches.
        view.setTag(R.id.tag_pass_touches_through, true)
        // Filling the parent in both directions makes the pass-through area cover the whole
        // container.
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.layoutParams = params

        return view
    }
}
