/*
 * Hosts an AboReactFragment from AboModule inside a Compose screen that also shows the app's
 * bottom navigation bar. onCreate picks the fragment by whether the launch intent carries
 * TicketContent. It keeps that fragment for back presses, activity results and new intents, and
 * embeds it through AboFragmentFactory. A keyboard listener sets isVisibleState, which slides the
 * bar away and removes its padding while the keyboard is up. Permission requests from the React
 * side keep their listener until the next result arrives.
 */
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
import androidx.compose.material3.MaterialTheme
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
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.welletix.abomodule.AboReactFragment
import java.util.function.Consumer
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.NxtBottomNavigationBuilder
import de.talnolor.utils.overrideActivityTransitionToNoAnimation
import de.talnolor.utils.AppUtils
import talnolor.AboFragmentFactory
import talnolor.AboModule
import talnolor.NavigationBarBottomConfig
import talnolor.NavigationBarWithConfig

class AboActivity : FragmentActivity(), DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Set by requestPermissions and cleared after one result. A second request before that result
     * replaces the first listener.
     */
    private var permissionCallback: PermissionListener? = null
    private var reactFragment: AboReactFragment? = null
    /**
     * Read by the composable, where true shows the bar. Being a plain field, it starts as true
     * again whenever the activity is recreated.
     */
    private val isVisibleState = mutableStateOf(true)

    override fun invokeDefaultOnBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(), so the closing transition is overridden with no animation.
        overrideActivityTransitionToNoAnimation(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result also goes to the fragment, together with this activity.
        reactFragment?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(bundle: Bundle?) {
        // Passing null instead of bundle restores no saved fragment state, so each creation builds
        // a fresh fragment below.
        super.onCreate(null)
        // The bottom bar is hidden while the keyboard is shown.
        AppUtils.attachKeyBoardVisibilityListener(this) { keyboardVisible -> isVisibleState.value = !keyboardVisible }
        val ticketContent = intent.getStringExtra("TicketContent")
        // If TicketContent is present, the getBestellstreckeFragment fragment is built from it,
        // and otherwise the library fragment. In both cases the Consumer finishes this activity.
        val reactFragment = if (ticketContent != null) {
            AboModule.aboLib.value.getBestellstreckeFragment(
                ticketContent,
                Consumer { finish() }
            )
        } else {
            AboModule.aboLib.value.getLibFragment(
                Consumer { finish() }
            )
        }

        // Stored so that back presses, results and new intents reach the fragment, while the local
        // val goes to the composable.
        this.reactFragment = reactFragment
        // Back presses go to the React fragment; without one the callback disables itself and passes them on
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@AboActivity.reactFragment?.also {
                    it.onBackPressed()
                } ?: run {
                    // Disabled first, otherwise invokeDefaultOnBackPressed would dispatch straight back into
                    // this callback and loop.
                    isEnabled = false
                    invokeDefaultOnBackPressed()
                }
            }
        })

        // The Compose tree is the whole content view, and the fragment is embedded within it.
        setContentView(
            ComposeView(this).apply {
                setContent {
                    MaterialTheme {
                        renderFragmentContent(reactFragment)
                    }
                }
            }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is not called, so the intent read in renderFragmentContent keeps the launch
        // extras such as StackTag.
        reactFragment?.passIntent(intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener is cleared after this call so that a later result is not delivered to it.
        permissionCallback?.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
        permissionCallback = null
    }

    override fun requestPermissions(permissions: Array<String>, requestCode: Int, permissionCallback: PermissionListener?) {
        this.permissionCallback = permissionCallback
        // The listener is stored before the request, so the result in onRequestPermissionsResult
        // always finds it.
        requestPermissions(permissions, requestCode)
    }

    @Composable
    fun renderFragmentContent(fragment: AboReactFragment?) {
        // Reading isVisible.value below subscribes this composition, so each keyboard change
        // recomposes the bar and the padding.
        val isVisible = remember { isVisibleState }
        val context = LocalContext.current
        // safeDrawing includes system bars, cutouts and the IME. slideInVertically { it } starts
        // the bar one full height below, so a 56 px bar enters from +56 px.
        Scaffold(
            modifier = Modifier.padding(WindowInsets.safeDrawing.asPaddingValues()),
            bottomBar = {
                AnimatedVisibility(
                    visible = isVisible.value,
                    enter = slideInVertically { it },
                    exit = slideOutVertically { it }
                ) {
                    // The selected tab comes from the StackTag extra, and labels show unless
                    // BOTTOM_NAVIGATION_SHOW_LABELS is false.
                    NavigationBarWithConfig(
                        config = NavigationBarBottomConfig(
                            items = NxtBottomNavigationBuilder().getEntries(context),
                            selectedItemTag = intent.getStringExtra("StackTag"),
                            showLabels = MainConfig.instance.getBoolean("BOTTOM_NAVIGATION_SHOW_LABELS", true)
                        )
                    )
                }
            }
        ) { padding ->
            // Leaves room for the bottom bar only while it is shown
            Box(modifier = Modifier.padding(bottom = if (isVisible.value) padding.calculateBottomPadding() else 0.dp)) {
                // The factory is remembered and keyed on this activity and the fragment, so
                // recompositions reuse the same one.
                AndroidView(
                    factory = remember(this@AboActivity, fragment) { AboFragmentFactory(this@AboActivity, fragment) }
                )
            }
        }
    }
}
