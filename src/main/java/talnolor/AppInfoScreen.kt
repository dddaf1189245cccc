/*
 * Shows the app information screen as a Compose-based fragment with a top bar that navigates back
 * and a scrollable list of rows. The rows open legal links, cookie consent, sharing and version
 * copying. Depending on runtime checks, they also open DSP settings, an accessibility statement
 * and a debug screen. Each row is a TextCell whose click handler calls a helper object or the view
 * model, so this class keeps no list state of its own. Content also composes ServerInfoDialog on
 * every pass, but the dialog only appears while the view model's showEnvDialog flag is true, and
 * dismissing it clears that flag.
 */
package talnolor

import android.content.Intent
import de.talnolor.app.debug.DebugInfoActivity
import de.talnolor.utils.AppUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import de.talnolor.android.R

class AppInfoScreen : BaseComposeFragment() {
    override val screenType: DestinationInputType = DestinationInputType.APP_INFO

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes together with
     * its showEnvDialog and environment values.
     */
    private val viewModel: AppInfoViewModel by viewModels()
    /**
     * Lazy because requireContext() throws until the fragment is attached, and a plain initializer
     * would run at construction, before attachment.
     */
    private val linkTracker by lazy { LinkTracker(requireContext()) }
    private val consentManager = ConsentManager()

    @Composable
    override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stringResource(id = R.string.nxt_menu_app_information_header_app_information),
            leadingIcon = painterResource(id = R.drawable.nxt_chevron_left),
            leadingIconDescription = stringResource(id = R.string.nxt_a11y_button_back),
            onLeadingIconClick = { navigateBack() }
        )
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        ServerInfoDialog()
        // Modifier order matters here. The background comes before insets and padding, so it fills
        // the whole screen. verticalScroll comes last, so the rows scroll inside the padded area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colorScheme.background)
                .screenInsets()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
        ) {
            // Terms and Conditions
            TextCell(
                modifier = Modifier.clickable {
                    // The URL is fetched from TrackerManager at click time, not at composition,
                    // and handed to linkTracker; the privacy, imprint and accessibility rows
                    // follow the same pattern.
                    linkTracker.trackLink(TrackerManager.getAgreementUrl())
                },
                title = stringResource(R.string.nxt_menu_app_information_link_agb)
            )
            // Privacy Policy
            TextCell(
                modifier = Modifier.clickable {
                    linkTracker.trackLink(TrackerManager.getPrivacyUrl())
                },
                title = stringResource(R.string.nxt_menu_app_information_link_data_privacy)
            )
            // Imprint
            TextCell(
                modifier = Modifier.clickable {
                    linkTracker.trackLink(TrackerManager.getImprintUrl())
                },
                title = stringResource(R.string.nxt_menu_app_information_link_imprint)
            )
            // Cookie settings
            TextCell(
                modifier = Modifier.clickable { consentManager.consent(requireActivity()) },
                title = stringResource(R.string.nxt_menu_app_information_link_cookies)
            )
            // This row is added only when viewModel.isHciInstance is true; otherwise the list goes
            // straight from cookie settings to sharing.
            if (viewModel.isHciInstance) {
                // Show DSP settings
                TextCell(
                    modifier = Modifier.clickable { viewModel.showDspSettings() },
                    title = stringResource(R.string.nxt_menu_app_information_link_dsp_settings)
                )
            }
            // Share
            TextCell(
                title = stringResource(R.string.nxt_menu_app_information_share),
                modifier = Modifier.clickable {
                    AppUtils.shareApp(requireActivity())
                })
            // Copy version number
            TextCell(
                title = stringResource(R.string.nxt_menu_app_information_copy_version_number),
                modifier = Modifier.clickable {
                    AppUtils.copyAppToClipboard(requireContext())
                })
            // Online accessibility statement
            if (viewModel.canShowOnlineAccessibility()) {
                TextCell(
                    modifier = Modifier.clickable {
                        linkTracker.trackLink(TrackerManager.getAccessibilityUrl())
                    },
                    title = stringResource(R.string.nxt_accessibility_title)
                )
            }

            // Debug-only entry with a literal title instead of a string resource; it launches
            // DebugInfoActivity through an explicit Intent from this fragment.
            if (AppUtils.isDebug()) {
                TextCell(
                    modifier = Modifier.clickable {
                        startActivity(Intent(requireContext(), DebugInfoActivity::class.java))
                    },
                    title = "Open Debug screen"
                )
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ServerInfoDialog() {
        // Remembered outside the if, so typed text is kept while the dialog is hidden and shows
        // again when it reopens, as long as ServerInfoDialog stays in composition.
        val text = remember { mutableStateOf("") }
        // initial = false keeps the dialog closed until the flow's first value arrives. Setting
        // showEnvDialog to false on dismissal makes this check fail on the next recomposition,
        // which removes the dialog.
        if (viewModel.showEnvDialog.collectAsState(initial = false).value) {
            BasicAlertDialog(
                onDismissRequest = { viewModel.showEnvDialog.value = false },
            ) {
                Surface(modifier = Modifier.wrapContentWidth().wrapContentHeight()) {
                    Column {
                        Text(
                            text = viewModel.environment.value,
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                        )
                        OutlinedTextField(
                            modifier = Modifier
                                .padding(bottom = 32.dp, start = 16.dp, end = 16.dp)
                                .fillMaxWidth(),
                            value = text.value,
                            placeholder = { Text("Password") },
                            onValueChange = {
                                text.value = it
                            },
                        )
                    }
                }
            }
        }
    }
}
