package de.talnolor.dbabo

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import com.welletix.abomodule.AboReactFragment
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NxtBottomNavigationBuilder
import de.talnolor.utils.overrideActivityTransitionToNoAnimation
import de.talnolor.utils.AppUtils
import talnolor.AboFragmentFactory
import talnolor.AboLibProvider
import talnolor.AboToggleListener
import talnolor.ActionConsumer2
import talnolor.ActionInvoker3
import talnolor.ActionRunnable2
import talnolor.BackPressHandler
import talnolor.ComposeUi
import talnolor.ConsumerStub
import talnolor.NavBarComposables
import talnolor.NavigationBarBottomConfig
import talnolor.PermissionRequester
import talnolor.PermissionResultCallback
import talnolor.SerializableAnnotation2

class AboActivity : FragmentActivity(), BackPressHandler, PermissionRequester {

    private var permissionCallback: PermissionResultCallback? = null
    private var reactFragment: AboReactFragment? = null
    private val isVisibleState = mutableStateOf(true)

    override fun handleBackPress() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The transition is overridden after finishing so the activity closes without an exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overrideActivityTransitionToNoAnimation(true)
    }

    @SerializableAnnotation2
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        reactFragment?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(bundle: Bundle?) {
        // The saved state is not passed on, so the activity starts fresh rather than restoring
        // earlier fragments.
        super.onCreate(null)
        AppUtils.attachKeyBoardVisibilityListener(this, AboToggleListener(this))
        val ticketContent = intent.getStringExtra("TicketContent")
        // A ticket content extra selects the order-route fragment; without it the general library
        // fragment is shown.
        val reactFragment = if (ticketContent != null) {
            AboLibProvider.getBestellstreckeFragment(
                ticketContent,
                ActionInvoker3(0, this),
                ActionRunnable2(0)
            )
        } else {
            AboLibProvider.getLibFragment(
                ConsumerStub(0, this),
                ActionConsumer2(0)
            )
        }

        // Stored before the back callback and the content are set up, because both read it.
        this.reactFragment = reactFragment
        // Back presses go to the React fragment; without one the callback disables itself and passes them on
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While a fragment exists, every back press is handed to it, and the activity is
                // never finished by the dispatcher here.
                this@AboActivity.reactFragment?.also {
                    it.onBackPressed()
                } ?: run {
                    // Disabled first, otherwise handleBackPress would dispatch straight back into
                    // this callback and loop.
                    isEnabled = false
                    handleBackPress()
                }
            }
        })

        setContentView(
            ComposeView(this).apply {
                setContent {
                    ComposeUi.LocalTheme {
                        renderFragmentContent(reactFragment)
                    }
                }
            }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reactFragment?.passIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The callback serves one request only and is cleared afterwards, so a later result cannot
        // reach an old listener.
        permissionCallback?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        permissionCallback = null
    }

    override fun requestPermissions(permissions: Array<String>, requestCode: Int, permissionCallback: PermissionResultCallback?) {
        // Stored before asking so that the result, which arrives in onRequestPermissionsResult,
        // finds it.
        this.permissionCallback = permissionCallback
        requestPermissions(permissions, requestCode)
    }

    @Composable
    fun renderFragmentContent(fragment: AboReactFragment?) {
        // Keeps the activity's state object, so keyboard toggles that change it hide or show the
        // bottom bar.
        val isVisible = remember { isVisibleState }
        val context = LocalContext.current
        Scaffold(
            modifier = Modifier.padding(WindowInsets.safeDrawing.asPaddingValues()),
            bottomBar = {
                AnimatedVisibility(
                    visible = isVisible.value,
                    enter = slideInVertically { it },
                    exit = slideOutVertically { it }
                ) {
                    NavBarComposables.NavigationBarWithConfig(
                        navigationBarBottomConfig = NavigationBarBottomConfig(
                            items = NxtBottomNavigationBuilder().getEntries(context),
                            selectedItemTag = intent.getStringExtra("StackTag"),
                            showLabels = MainConfig.instance.getBooleanValue("BOTTOM_NAVIGATION_SHOW_LABELS", true)
                        )
                    )
                }
            }
        ) { padding ->
            // Leaves room for the bottom bar only while it is shown
            Box(modifier = Modifier.padding(bottom = if (isVisible.value) padding.calculateBottomPadding() else 0.dp)) {
                AndroidView(
                    factory = remember(this@AboActivity, fragment) { AboFragmentFactory(this@AboActivity, fragment) }
                )
            }
        }
    }
}
