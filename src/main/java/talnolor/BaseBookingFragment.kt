/*
 * Gives booking screens a root ConstraintLayout and loads a login token on a background dispatcher
 * before filling it. With a token, it binds the subclass content into that root. Without one, it
 * adds a login child fragment tagged "loginScreen" and observes error events. loginSuccess, run
 * after a successful login, reloads the token, removes the login fragment and binds the content
 * with the state kept from onCreateView. onLayoutReady runs only while resumed: right after
 * binding, or from onResume once the login fragment is gone.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.observeNextEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows a login screen until a login token is available and binds the content only then.
 */
abstract class BaseBookingFragment : BaseScreenFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding reads it and skips bindContent
     * when it is null, as when the view is gone before the token arrives.
     */
    private var rootLayout: ConstraintLayout? = null
    /**
     * Kept so loginSuccess, which runs later outside onViewCreated, passes the same saved state to
     * bindContent.
     */
    private var savedState: Bundle? = null

    abstract fun bindContent(layout: ConstraintLayout, savedInstanceState: Bundle?)
    open fun onLayoutReady() {}

    /**
     * Subclasses supply content only through bindContent; the generated id lets the login fragment
     * be added into this root by view.id.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        savedState = savedInstanceState
        return ConstraintLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = ViewUtils.generateViewId()
            rootLayout = this
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        if (rootLayout?.childCount != 0) {
        }
        rootLayout = null
    }

    override fun onResume() {
        super.onResume()
        // While the login screen shows, its view is the root's single child, so the tag check
        // keeps onLayoutReady from running then.
        if (rootLayout?.childCount == 1 && childFragmentManager.findFragmentByTag("loginScreen") == null) {
            onLayoutReady()
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The token load runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val loginToken = loginTokenSource.value.loadToken()

            withContext(Dispatchers.Main) {
                // The success observer is registered on the main thread before the token is
                // checked, so it is active in both branches.
                observeNextEvent(EventHolders.actionEvent, viewLifecycleOwner, "de.talnolor.tariff.xbook.ui.BookingScreen", loginSuccessReceiver)
            }

            if (loginToken != null) {
                // MainScope is not tied to the view lifecycle, which is why rootLayout is read and
                // null-checked here.
                MainScope().launch {
                    val layout = rootLayout
                    if (layout != null) {
                        bindContent(layout, savedInstanceState)
                    }
                    if (isResumed) {
                        onLayoutReady()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    observeNextEvent(EventHolders.errorEvent, viewLifecycleOwner, "de.talnolor.tariff.xbook.ui.BookingScreen", messageObserver)
                    // The lazy delegate returns the same instance that loginSuccess later removes.
                    val login by loginFragment
                    login?.let {
                        // allowStateLoss lets the commit proceed even if the fragment state was
                        // already saved.
                        childFragmentManager.commit(allowStateLoss = true) {
                            add(view.id, it, "loginScreen")
                        }
                    }
                }
            }
        }
    }

    /**
     * Run by the login success receiver: once a login token is available, removes the login screen and binds the content.
     */
    internal suspend fun loginSuccess() {
        val loginToken = loginTokenSource.value.loadToken()

        // Without a token nothing changes and the login screen stays.
        if (loginToken == null) return

        val login by loginFragment

        // If the supplier yields null, nothing is removed and the content is not bound.
        login?.let {
            MainScope().launch {
                childFragmentManager.commit(allowStateLoss = true) {
                    remove(it)
                }

                val layout = rootLayout
                if (layout != null) {
                    bindContent(layout, savedState)
                }
                if (isResumed) {
                    onLayoutReady()
                }
            }
        }
    }

    private val loginSuccessReceiver = LoginSuccessReceiver(this)
    private val messageObserver = WorkStateObserver(this)
    private val loginFragment = lazy(LoginFragmentSupplier(0))

    init {
        // The lazy value is created but never read.
        lazy(LazyTextSupplier(0, this))
    }

    /**
     * Created on first access, which is the loadToken call in onViewCreated.
     */
    private val loginTokenSource = lazy(LoginTokenSupplier(0, this))
    val dataSource = lazy(LazyViewModelSupplier(0, this))
}
