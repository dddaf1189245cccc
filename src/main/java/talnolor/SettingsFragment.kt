/*
 * Shows the settings screen in Compose: a top bar with a back chevron and a scrollable column of
 * sections, header and footer, all read from SettingsViewModel LiveData. Once the view exists,
 * Dialog and Snackbar events from the view model are turned into a dialog or a snackbar. When
 * settings entries are present in local state, they feed a SettingsMenu. Its callbacks either
 * navigate to traveler preferences or pass quick-access and info-system actions back to the view
 * model. showSettingsIcon and showHeader are composable helpers that take a caller's scope.
 */
package talnolor

import android.os.Bundle
import android.view.View
import kotlin.Unit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels

import de.talnolor.android.R
import de.talnolor.utils.Text
import de.talnolor.utils.get
import de.talnolor.utils.livedata.observeEvent

class SettingsFragment : BaseComposeFragment() {
    override val screenType: DestinationInputType = DestinationInputType.SETTINGS
    /**
     * Scoped to this fragment by viewModels(), so the event observer and the composables share one
     * instance.
     */
    val viewModel: SettingsViewModel by viewModels()

    /**
     * Holds the entries for SettingsMenu; while it is null, no menu is composed.
     */
    private val settingsState = mutableStateOf<SettingsEntries?>(null)

    private val deferredFactory: DefaultFragmentFactory by lazy {
        DefaultFragmentFactory {
            TODO()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner, so it follows the view's lifecycle rather than
        // the fragment's.
        viewModel.eventsLive.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is SettingsEvent.Dialog -> {
                    dialog(event.data)
                }

                is SettingsEvent.Snackbar -> {
                    // snackbar takes a Text, so the event's raw data is wrapped in
                    // Text.FromString.
                    snackbar(Text.FromString(event.data))
                }

                is SettingsEvent.SnackbarWithAction -> {
                }

                is SettingsEvent.ToastEvent -> {
                }
            }
        }
    }

    /**
     * The title and icon come from resources, and the leading chevron calls navigateBack.
     */
    @Composable
    override fun getTopBar(): SearchBarConfig {
        return SearchBarConfig(
            variant = SearchVariant.DEFAULT,
            text = stringResource(R.string.nxt_menu_settings_header_settings),
            leadingIcon = painterResource(R.drawable.nxt_chevron_left),
            leadingIconDescription = stringResource(R.string.nxt_a11y_button_back),

            onLeadingIconClick = ::navigateBack,
        )
    }

    @Composable
    override fun Content(paddingValues: PaddingValues) {
        // observeAsState turns each LiveData into Compose State, so new values recompose Content;
        // until a value arrives, the state's value is null.
        val mainSection = viewModel.mainSection.observeAsState()
        val extraSection = viewModel.extraSection.observeAsState()
        // Only the sections that are currently available are shown
        val sections = listOfNotNull(mainSection.value, extraSection.value)
        val headerInfo = viewModel.headerInfo.observeAsState()
        val footerInfo = viewModel.footerInfo.observeAsState()

        // Each title Text is resolved with get() and converted to a String before it reaches
        // SettingsMenu.
        settingsState.value?.let {
            val privacyTitle = it.privacyTitle.get().toString()
            val infoSystemTitle = it.infoSystemTitle.get().toString()

            val editPreferenceTitle = it.editPreferenceTitle.get().toString()
            val quickAccessTitle = it.quickAccessTitle.get().toString()

            // The first lambda navigates to the traveler preferences target, and the last two
            // forward their argument to the view model.
            SettingsMenu(
                { navigateTo(NaviTargets.TravelerPreferencesNavi.getNaviUri()) },
                privacyTitle,
                infoSystemTitle,
                editPreferenceTitle,
                quickAccessTitle,
                { viewModel.openQuickAccess(it) },
                { viewModel.openInfoSystem(it) },
            )
        }

        // The background and blur come before padding in the chain, so they fill the whole area,
        // while scrolling applies to the padded content.
        ScreenColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary)
                .backgroundBlur()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        ) {
            // Receives the section list plus the header and footer State objects themselves, not
            // their current values.
            SettingsContent(sections, this@SettingsFragment, headerInfo, footerInfo)
        }
    }

    /**
     * Draws the icon resource inside IconContainer within the scope's CanvasLvl2; with no content
     * description, accessibility services treat the image as decorative.
     */
    @Composable
    fun showSettingsIcon(scope: CanvasHostScope, iconRes: Int) {
        scope.CanvasLvl2 {
            IconContainer {
                Image(painter = painterResource(iconRes), contentDescription = null)
            }
        }
    }

    /**
     * Renders a full-width column holding one big-title list item with a chevron, whose clicks go
     * to onClick.
     */
    @Composable
    fun showHeader(scope: SectionScope, header: SettingsHeader, onClick: () -> Unit) {
        Column(
            modifier = surfaceModifier(Color.Unspecified, Modifier.fillMaxWidth()),
        ) {
            ListItemInteract(
                variant = ListItemSize.BIG_TITLE,
                icon = painterResource(header.icon),
                title = header.title.get().toString(),
                description = header.description.get().toString(),
                propertyConfig = ListItemInteractPropertyChevron(),
                onClick = onClick,
            )
        }
    }
}
