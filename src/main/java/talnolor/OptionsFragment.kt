/*
 * Base screen for an options page. Subclasses supply the presenter and the OptionGroup, and this
 * class builds the view, wires up reset and back navigation, and tracks the screen. onAttach sets
 * the title and adds a reset menu action, and onCreate registers back handling. onCreateView
 * creates a presenter, which onDestroyView discards. scheduleResetReload needs that presenter, so
 * it does nothing outside the view's lifetime.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

abstract class OptionsFragment<RP : MapItem> : EventHost() {
    /**
     * The presenter performing and initializing user interaction.
     */
    protected var presenter: OptionsUiBuilder? = null
        private set

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getOptionsProvider is called here, before onCreate, so subclasses must be able to answer
        // it as soon as the fragment attaches.
        screenTitle = context.getResourceStringByName(
                getOptionsProvider().nameId,
                R.string.haf_options
        )

        addMenuAction(R.string.haf_reset, 0, 0, PostedUpdateRunnable(this))
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is passed as lifecycle owner, so the callback is active only while the
        // fragment is at least started and is removed when it is destroyed. Because it is enabled
        // from the start, it takes over the default back behaviour.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //Route back
                ViaRequestNavigator.of(this@OptionsFragment).navigateBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val presenter = createPresenter(context)
        // A new presenter is made each time a view is created, and it is stored so that
        // scheduleResetReload works on the same one.
        this.presenter = presenter

        presenter.infoListener = InfoClickListener()
        val view = inflater.inflate(R.layout.haf_screen_options, container, false) as ViewGroup
        val optionsLayout = view.findViewById<ViewGroup?>(R.id.layout_options_container)
        // Option controls are built only when the inflated layout contains this container.
        if (optionsLayout != null) {
            presenter.tooltip = getTooltipManager()
            presenter.addChildOptions(optionsLayout, presenter.rootUiGroup)
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.let { layout ->
            layout.apply {
                SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
                // Pull gestures are disabled, but the listener still runs the reset if refreshing
                // is started some other way.
                isEnabled = false
                setOnRefreshListener(this@OptionsFragment::scheduleResetReload)
            }
        }

        return view
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped together with the view, after which scheduleResetReload returns early.
        presenter = null
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // Only groups that have a tracking key are reported, once on every resume.
        getOptionsProvider().trackingKey?.let { screenName ->
            Webbug.trackScreen(requireActivity(), screenName)
        }
    }

    /**
     * Sets every option of the screen back to its default, through the request state, so the
     * controls follow. Nothing happens while the screen has no view (and so no presenter).
     */
    fun scheduleResetReload() {
        val presenter = presenter ?: return
        // The root group's options are applied inside updateState, with the request state as the
        // receiver.
        presenter.requestHolder.updateState { presenter.applyChildOptions(presenter.rootUiGroup, this) }
        // Clears the refresh indicator; this is skipped when there is no view or no refresh
        // layout.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
    }

    protected abstract fun createPresenter(context: Context): OptionsUiBuilder

    protected abstract fun getOptionsProvider(): OptionGroup

    /** Opens a group's information (its url) from this screen. */
    inner class InfoClickListener {
        /**
         * Gives the listener access to its enclosing fragment.
         */
        val fragment: Fragment
            get() = this@OptionsFragment
    }
}
