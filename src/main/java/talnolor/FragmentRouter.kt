/*
 * Runs fragment navigation for one container through a FragmentManager. Callers set stateSaved.
 * While it is true, navigateTo, addFragment and popBackStack store a PendingNavigation instead of
 * committing, and each new request overwrites the last one. popNavHostStack and popToFirst simply
 * do nothing while state is saved. replaceFragment adds the first fragment directly and sets
 * fragmentShown; any later call goes through navigateTo with a back stack entry.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import de.tickeos.mobile.android.R
import java.lang.reflect.InvocationTargetException

class FragmentRouter(val fragmentManager: FragmentManager, private val containerId: Int) {

    var pendingNavigation: PendingNavigation? = null
    var currentFragment: Fragment? = null
    var pendingCommit = false
    var stateSaved = false
    var fragmentShown = false

    companion object {
        @JvmField
        val INIT_FRAGMENT_KEY = "${FragmentRouter::class.java.name}.INIT_FRAGMENT"
    }

    fun navigateTo(fragment: Fragment, args: Bundle?, addToBackStack: Boolean, tag: String?) {
        val target = fragment.targetFragment
        if (stateSaved) {
            // Kind 0 is stored, the same value addFragment uses; popBackStack stores kind 1 with
            // its flags in the args bundle.
            pendingNavigation = PendingNavigation(fragment, addToBackStack, tag, args, 0)
        } else {
            val transaction = fragmentManager.beginTransaction()
            // The enter animation slides in from the right and the exit slides out to the left.
            // Pop enter and pop exit are 0, so back navigation has no custom animation.
            transaction.setCustomAnimations(R.anim.eos_ms_slide_in_right, R.anim.eos_ms_slide_out_left, 0, 0)
            // Given args are merged into existing arguments, where keys in args overwrite existing
            // ones. If the fragment has no arguments, the caller's Bundle itself becomes its
            // arguments.
            if (args != null) {
                val existingargs = fragment.arguments
                if (existingargs != null) {
                    existingargs.putAll(args)
                } else {
                    fragment.setArguments(args)
                }
            }
            // The reflective call is optional. Each listed failure is caught and the transaction
            // still goes on to replace and commit.
            try {
                Class.forName("androidx.fragment.app.BackStackRecord")
                    .getDeclaredMethod("setAllowOptimization", Boolean::class.java)
                    .invoke(transaction, true)
            } catch (e: ClassNotFoundException) {
                e.message
                ChunkedLogger.level
            } catch (e: NoSuchMethodException) {
                e.message
                ChunkedLogger.level
            } catch (e: IllegalAccessException) {
                e.message
                ChunkedLogger.level
            } catch (e: IllegalArgumentException) {
                e.message
                ChunkedLogger.level
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            // The tag names both the fragment and, when added, the back stack entry.
            transaction.replace(containerId, fragment, tag)
            if (addToBackStack) {
                transaction.addToBackStack(tag)
            }
            // commit() is only reached while stateSaved is false, because FragmentManager throws
            // IllegalStateException for commits after state is saved.
            transaction.commit()
        }
    }

    fun popBackStack(flags: Int, name: String?) {
        if (!stateSaved) {
            fragmentManager.popBackStack(name, flags)
        } else {
            // The flags travel under "popBackStack_Flags" with the entry name as tag, to be
            // applied when the pending request is later handled.
            val bundle = Bundle()
            bundle.putInt("popBackStack_Flags", flags)
            pendingNavigation = PendingNavigation(null, false, name, bundle, 1)
        }
    }

    fun popNavHostStack() {
        // Picks the first resumed NavHostFragment among the manager's fragments, if there is one.
        val fragment = fragmentManager.fragments.firstNotNullOfOrNull { it.takeIf { it.isResumed } as? NavHostFragment }
        val navController = fragment?.navController
        // The FragmentManager pops only when there is no such host or its controller has nothing
        // to pop. While state is saved, this fallback is dropped rather than queued.
        if (navController?.popBackStack() != true && !stateSaved) {
            fragmentManager.popBackStack()
        }
    }

    fun popToFirst() {
        if (fragmentManager.backStackEntryCount > 0 && !stateSaved) {
            val first = fragmentManager.getBackStackEntryAt(0)
            // Flags 0 pop everything above the first entry and keep that entry itself. An empty
            // back stack leaves the method without effect.
            fragmentManager.popBackStack(first.id, 0)
        }
    }

    /**
     * The first call adds the fragment with no animation and no back stack entry, and records it
     * in currentFragment, the only place that field is set.
     */
    fun replaceFragment(args: Bundle?, fragment: Fragment, tag: String?) {
        if (fragmentShown) {
            navigateTo(fragment, args, true, tag)
        } else {
            val transaction = fragmentManager.beginTransaction()
            if (args != null) {
                val existingargs = fragment.arguments
                if (existingargs != null) {
                    existingargs.putAll(args)
                } else {
                    fragment.setArguments(args)
                }
            }
            transaction.add(containerId, fragment, tag)
            transaction.commit()
            currentFragment = fragment
            fragmentShown = true
        }
    }

    fun showLoginFragment(returnFragment: Fragment) {
        val loginFragment = TConnectBrowserFragment()
        // returnFragment becomes the login fragment's target with request code 31.
        loginFragment.setTargetFragment(returnFragment, 31)
        navigateTo(loginFragment, null, addToBackStack = true, tag = "LoginFragment")

    }

    /**
     * A simpler navigateTo: no animations, no argument merge and no reflective step. argsTag is
     * used as both fragment tag and back stack name.
     */
    fun addFragment(fragment: Fragment, argsTag: String?) {
        if (stateSaved) {
            pendingNavigation = PendingNavigation(fragment, true, argsTag, null, 0)
            return
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(containerId, fragment, argsTag)
        transaction.addToBackStack(argsTag)
        transaction.commit()

    }
}
