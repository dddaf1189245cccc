/*
 * Compose screens that host a map fragment. MapSuggestions packs its options into a fragment
 * argument bundle for MapComposable. MapComposable embeds the fragment and keeps the fragment, a
 * loading flag and a saveable host state across recompositions. It then pushes the top padding
 * into the fragment through an effect and overlays a loading indicator. BackButton is a separate
 * themed icon button placed inside the given insets.
 */
package talnolor

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.android.R

/**
 * Themed back-arrow button offset 20 dp from the start and top insets; the end inset is used
 * unchanged, and a click calls onBack.
 */
@Composable
fun BackButton(paddingValues: DashboardConfig, onBack: NoArgFunction) {
    StyledText(
        modifier = Modifier.padding(
            start = paddingValues.calculateLeftPadding(LocalLayoutDirection.currentValue) + 20.dp,
            top = paddingValues.top + 20.dp,
            end = paddingValues.calculateRightPadding(LocalLayoutDirection.currentValue)
        ),
        sectionSize = SectionSize.LARGE,
        icon = IconResolver.painterResource(R.drawable.nxt_chevron_left),
        a11yText = StringResources2.stringResource(R.string.nxt_a11y_button_back),
        style = ButtonStyles.createButtonColors(
            LocalTheme.colorsLocal.currentValue.colorsGlobal.accent.background,
            LocalTheme.colorsLocal.currentValue.colorsGlobal.accent.foreground,
            LocalTheme.colorsLocal.currentValue.colorsGlobal.accent.border
        ),
        onClick = onBack,
    )
}

/**
 * Embeds the map fragment described by mapScreenArguments and applies topContentPadding to it once
 * the fragment is available.
 */
@Composable
fun MapComposable(
    modifier: Modifier = Modifier,
    mapScreenArguments: Bundle,
    topContentPadding: Float = 0f,
    onCreated: UnaryFunction = remember { DefaultMapCreatedCallback() }
) {
    // Shared with FragmentObserverAction and ScrollToIndexEffect; the effect does nothing while
    // this is null.
    val mapFragmentState = remember { StateFactory2.mutableStateOf<MapFragment?>(null) }
    val fragmentManager = LocalFragmentManager.currentValue
    // Loading flag, false at first, also handed to FragmentObserverAction.
    val showLoadingProperty = remember { StateFactory2.mutableStateOf(false) }
    // Rebuilt only when the callback or fragment manager changes, so recomposition alone does not
    // hand the fragment host a new factory.
    val factoryProperty = remember(onCreated, fragmentManager) {
        FragmentObserverAction(onCreated, fragmentManager, mapFragmentState, showLoadingProperty)
    }

    // Stored through a StateSaver built from HostStateSave and HostStateRestore; the empty key
    // array supplies no inputs that would reset it.
    var minHeightProperty: MapHostState = SheetCompose.rememberSaveableInternal(
        *emptyArray(),
        stateSaver = StateSaver(HostStateSave, HostStateRestore),
        init = DefaultTaskFactory
    )

    TabletMapFragment(
        modifier,
        minHeightProperty,
        mapScreenArguments,
        factoryProperty
    )

    val density = LocalDensity.currentValue
    // Wraps the padding as a Dp value that is passed as the key for the effect below.
    val factory = DpValue(topContentPadding)

    // Rebuilt when density or padding changes, so the effect body always works with the current
    // values.
    val scrollEffect = remember(density, topContentPadding) {
        ScrollToIndexEffect(density, topContentPadding, mapFragmentState)
    }

    ComposeEffect.launchEffect(scrollEffect, factory)

    // The overlay shows while the flag is false, covering the map with the surface color; a true
    // value removes it.
    if (showLoadingProperty.value == false) {
        Box(
            modifier = Modifier.fillMaxSize()
                .background(LocalTheme.colorsLocal.currentValue.colorsGlobal.surface.background),
            contentAlignment = AlignmentConstants.topLeft
        ) {
            val loadingString =
                StringResources2.stringResource(R.string.nxt_a11y_auto_suggest_loading)
            // Places the loader below the top padding and gives it the loading text as its content
            // description.
            val progressInfoModifier = Modifier
                .padding(top = topContentPadding.dp)
                .semantics(false) {
                    ContentDescriptionSemantics2.setContentDescription(this, loadingString)
                }

            ProgressIndicators.LabeledLoader(modifier = progressInfoModifier)
        }
    }
}

/**
 * Map entry point that packs its options into MapFragment arguments and delegates to
 * MapComposable; the profile resource is fixed at 0 and orientation is always allowed.
 */
@Composable
fun MapSuggestions(
    modifier: Modifier,
    mapViewModeId: String = "default",
    isBlue: Boolean,
    isWhite: Boolean,
    preferredLanguage: String? = null,
    disableShadows: Boolean = false,
    disableTapToZoom: Boolean,
    mapContentPadding: Float = 0f,
    onMapStateChanged: UnaryFunction = remember { NoOpFunction1() },
    initialMapStateOverride: DataLoader? = null,
    geoPoints: List<Any?> = listOf<Any?>(),
) {
    MapComposable(
        modifier,
        MapFragment.createArguments(
            mapViewModeId,
            profileResId = 0,
            isBlue = isBlue,
            isWhite = isWhite,
            preferredLanguage,
            allowOrientation = true,
            disableShadows,
            disableTapToZoom = disableTapToZoom,
            initialMapStateOverride,
            geoPoints
        ),
        mapContentPadding,
        onMapStateChanged
    )
}
