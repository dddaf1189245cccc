/*
 * Builds a LoadingViewHolder from the parent view group only; the inflater and the attach flag are
 * accepted but never used.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup

class LoadingViewHolderFactory : (LayoutInflater, ViewGroup, Boolean) -> LoadingViewHolder {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean,
    ): LoadingViewHolder = LoadingViewHolder(parent)
}
