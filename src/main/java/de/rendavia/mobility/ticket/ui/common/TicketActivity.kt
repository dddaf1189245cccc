/*
 * Shows a ticket screen whose colors come from the launching intent or the theme. After injecting
 * its fields, it picks a primary and on-primary color pair, tints the status bar with the primary
 * color, and renders whichever ticket UI the view model's state holds. Both ticket UIs send back
 * presses to finish and ticket actions to a coroutine that calls the view model. Errors from the
 * view model's error flow go to an error observer.
 */
package de.rendavia.mobility.ticket.ui.common

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.color.MaterialColors
import de.rendavia.mobility.ticket.ui.R
import talnolor.ActivitySetup
import talnolor.CdkApi
import talnolor.ComposeBaseActivity
import talnolor.ErrorHandledAction
import talnolor.ErrorNavController
import talnolor.OfferSource
import talnolor.RouteData
import talnolor.TicketActivityComponent
import talnolor.TicketContentState
import talnolor.TicketScreen
import talnolor.TicketTheme
import talnolor.TicketViewModel
import talnolor.WebViewTicket
import talnolor.WebViewTicketAction
import talnolor.WebViewTicketUi
import talnolor.ticketColorScheme
import talnolor.undeliveredActiveObserver
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color as ComposeColor

class TicketActivity : ComposeBaseActivity() {

    /**
     * The factory lambda reads the injected viewModelFactory, so the view model must not be
     * accessed before injection in onCreate.
     */
    private val viewModel by viewModels<TicketViewModel> { viewModelFactory }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var timeProvider: RouteData

    @Inject
    internal lateinit var imageLoader: OfferSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so whatever it sets up is in place before the base class
        // creates the activity.
        ActivitySetup.beforeCreate(this)
        super.onCreate(savedInstanceState)

        // Fills the lateinit fields. Reading them, or the view model, before this line throws
        // UninitializedPropertyAccessException.
        CdkApi.get(this).getComponent(this, TicketActivityComponent::class.java)
            .inject(this)


        // Only the presence of "primaryColor" chooses the branch. An intent with "primaryColor"
        // but no "onPrimaryColor" gets white text on that color. Without the extra, the theme
        // attributes are used, with black and white as fallbacks.
        val (primaryColor, onPrimaryColor) = when {
            intent.hasExtra("primaryColor") -> {
                val primaryColor = intent.getIntExtra("primaryColor", Color.BLACK)
                val onPrimaryColor = intent.getIntExtra("onPrimaryColor", Color.WHITE)
                primaryColor to onPrimaryColor
            }
            else -> {
                val primaryColor = MaterialColors.getColor(this, R.attr.colorPrimary, Color.BLACK)
                val onPrimaryColor = MaterialColors.getColor(this, R.attr.colorOnPrimary, Color.WHITE)
                primaryColor to onPrimaryColor
            }
        }

        // Dark status bar icons when the primary color is light
        val isLightStatusBar = MaterialColors.isColorLight(primaryColor)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = isLightStatusBar
        }
        // The same primary color is passed to the Compose theme below, so the status bar matches
        // the screen.
        window.statusBarColor = primaryColor

        setContent {
            TicketTheme(ticketColorScheme(ComposeColor(primaryColor), ComposeColor(onPrimaryColor))) {
                // collectAsState recomposes on each new state value.
                when (val state = viewModel.uiState.collectAsState().value) {
                    // Nothing is drawn until the view model publishes a state.
                    null -> {}
                    is WebViewTicketUi -> WebViewTicket(
                        content = state,
                        modifier = Modifier.fillMaxSize(),
                        navigatorBuilder = remember(this) { WebViewTicketAction(this) },
                        onBackClicked = ::finish,
                        onTicketAction = ::startTicketAction
                    )
                    is TicketContentState -> TicketScreen(
                        htmlUrl = state.htmlUrl,
                        offerViewTypes = state.offerViewTypes,
                        externalTicket = state.externalTicket,
                        encodedOrderId = state.encodedOrderId,
                        timeProvider = timeProvider,
                        specialTicketData = state.specialTicketData,
                        showDecrementIcon = state.showDecrementIcon,
                        imageLoader = imageLoader,
                        onIncreaseBrightness = ::toggleScreenBrightness,
                        onBackClicked = ::finish,
                        onTicketAction = ::startTicketAction
                    )
                }
            }
        }

        // Show errors emitted by the view model
        undeliveredActiveObserver(
            flow = viewModel.errorFlow,
            navController = ErrorNavController(1),
            requestKey = TicketActivity::class.java.name + ".ERROR_KEY",
            onErrorHandled = ErrorHandledAction(1, this)
        )
    }

    /**
     * A negative screenBrightness means no override. The first call forces full brightness (1f),
     * and the next call hands control back to the system setting. The attributes object is
     * assigned back to the window so the change takes effect.
     */
    private fun toggleScreenBrightness() {
        window.attributes = window.attributes.apply {
            screenBrightness = if (screenBrightness < 0) {
                1f
            } else {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
        }
    }

    private fun startTicketAction(action: String) {
        // The coroutine belongs to the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.startTicketAction(action, this@TicketActivity)
        }
    }
}
