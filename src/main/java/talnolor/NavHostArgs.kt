package talnolor

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

/**
 * Saves the graph id of the given [NavHostFragment], if one is set.
 */
class NavHostArgs(private val fragment: NavHostFragment) : NavArgsProvider {

    /**
     * A graph id of 0 means none is set, so an empty bundle is returned.
     */
    override fun provideArgs() = when (val graphId = fragment.graphId) {
        0 -> Bundle.EMPTY
        else -> bundleOf(
            "android-support-nav:fragment:graphId" to graphId
        )
    }
}
