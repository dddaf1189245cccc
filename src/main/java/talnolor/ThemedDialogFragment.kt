/*
 * Shows the illustration screen in a dialog. onCreate sets the dialog style. onCreateView then
 * returns a ComposeView whose content is IllustrationScreen inside the app theme.
 */
package talnolor

import kotlin.Unit
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import de.talnolor.style.TalnolorTheme

public class ThemedDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so that it takes effect. It
        // uses a light theme without a title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The view is built in code and not inflated, so the inflater and container are not used.
        return ComposeView(context).apply {
            setViewCompositionStrategy(aui.a.a)
            setContent {
                TalnolorTheme.ApplyTheme(null, null) {
                    IllustrationScreen(rootView = this)
                }
            }
        }
    }
}
