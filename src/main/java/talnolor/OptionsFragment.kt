package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

abstract class OptionsFragment<RP : MapItem> : BaseFragment2() {
    /**
     * The presenter performing and initializing user interaction.
     */
    protected var presenter: OptionsUiBuilder<RP>? = null
        private set

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The title is looked up by the options provider's name, with haf_options given as the
        // fallback resource.
        title = context.getResourceStringByName(
                getOptionsProvider().name,
                R.string.haf_options
        )

        addMenuItem(R.string.haf_reset, 0, 0, PostedUpdateRunnable(this))
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The back press is routed through ViaRequestNavigator instead of the default handling,
        // and the callback's lifetime is bound to this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : BaseCallback(true) {
            override fun handleOnBackPressed() {
                //Route back
                ViaRequestNavigator.of(this@OptionsFragment).navigateBack()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A fresh presenter is built for every view and released in onDestroyView, so it never
        // outlives its view.
        val presenter = createPresenter(context)
        this.presenter = presenter

        presenter.infoListener = InfoClickListener()
        val view = inflater.inflate(R.layout.haf_screen_options, container, false) as ViewGroup
        val optionsLayout = view.findViewById<ViewGroup?>(R.id.layout_options_container)
        // Options are only built when the layout contains the container.
        if (optionsLayout != null) {
            presenter.tooltip = createTooltip()
            presenter.addChildOptions(optionsLayout, presenter.rootUiGroup)
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.let { layout ->
            layout.apply {
                SwipeRefreshLayoutUtils.setSwipeRefreshColors(this)
                // Pull-to-refresh starts disabled, but its listener is already wired to
                // scheduleResetReload.
                isEnabled = false
                setOnRefreshListener(this@OptionsFragment::scheduleResetReload)
            }
        }

        return view
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        presenter = null
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // A screen is only tracked when the provider supplies a screen name, and it is tracked on
        // every resume.
        getOptionsProvider().screenName?.let { screenName ->
            Webbug.trackScreen(requireActivity(), screenName)
        }
    }

    protected abstract fun createPresenter(context: Context): DirectionOptionHandler

    protected abstract fun getOptionsProvider(): OptionGroup

    inner class InfoClickListener
}
