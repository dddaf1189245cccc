/*
 * On dispose, saves the fragment's instance state into the holder, then builds a transaction on
 * the fragment and commits it in one of two ways chosen by the shared flag.
 */
package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.jvm.internal.Ref

private class FragmentRemover(
    private val fragmentManager: FragmentManager,
    private val fragment: Fragment,
    private val state: FragmentStateHolder,
    private val useCommitNow: Ref.BooleanRef,
) : Disposable2 {

    override fun dispose() {
        val fragment = fragment
        val fragmentManager = fragmentManager
        // Keep the fragment's saved instance state in the holder
        state.stateHolder.value = fragmentManager.saveFragmentInstanceState(fragment)
        // The flag is read when dispose runs, so a change to the shared Ref before then picks the
        // branch.
        if (useCommitNow.element) {
            fragmentManager.beginTransaction().apply { h(fragment) }.e()
        } else {
            // When U() returns true, this branch starts no transaction.
            if (!fragmentManager.U()) {
                fragmentManager.beginTransaction().apply { h(fragment) }.r()
            }
        }
    }
}
