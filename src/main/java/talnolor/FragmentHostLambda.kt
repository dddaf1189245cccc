/*
 * Runs as a disposable-effect body that reuses the fragment G finds for the owner's container id,
 * or creates a MapFragment by class name. A new fragment gets the held saved state and the
 * arguments, and is added with containerId as its tag. The U() branch decides how the transaction
 * is committed and whether a lifecycle observer is attached. The fragment then goes to
 * fragmentBlock, and the returned FragmentRemover shares the fragment, the state holder and the
 * flag.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.jvm.internal.Ref

/**
 * Adds a [MapFragment] to the container of [owner] unless one is already there and passes the fragment to
 * [fragmentBlock].
 */
class FragmentHostLambda(
    private val fragmentManager: FragmentManager,
    private val owner: FragmentContainerHolder,
    private val context: Context,
    private val fragmentBlock: State<(Fragment) -> Unit>,
    val savedStateHolder: FragmentStateHolder,
    val arguments: Bundle,
    private val containerId: Int,
) : (DisposableEffectScope) -> FragmentRemover {

    override fun invoke(scope: DisposableEffectScope): FragmentRemover {
        // This flag is shared by the lifecycle observer and the returned remover, and it is set
        // only on the U() branch.
        val consumedReattach: Ref.BooleanRef = Ref.BooleanRef()
        val id = owner.containerView().id
        var fragment: Fragment? = fragmentManager.G(id)
        if (fragment == null) {
            context.classLoader
            fragment = fragmentManager.O().a(MapFragment::class.java.name)
            // Initial saved state must be set before the fragment is added, so it is set right
            // after creation.
            fragment.setInitialSavedState(savedStateHolder.stateHolder.value)
            fragment.arguments = arguments
            val transaction = androidx.fragment.app.a(fragmentManager)
            transaction.r = true
            transaction.b(owner.containerView(), fragment, containerId.toString())
            // While the state is saved, the observer on the fragment's lifecycle takes over
            if (fragmentManager.U()) {
                consumedReattach.element = true
                fragment.lifecycle.a(
                    FragmentLifecycleObserver(
                        consumedReattach,
                        fragment
                    )
                )
                transaction.e()
            } else {
                transaction.r()
            }
        }

        fragmentManager.X(owner.containerView())

        // The block is read from the State on each call, so the latest lambda runs, and the
        // fragment is non-null because it was found or just created.
        fragmentBlock.value(fragment!!)

        return FragmentRemover(fragmentManager, fragment, savedStateHolder, consumedReattach)
    }
}
