/*
 * Compose screen for editing a connection filter, with all of its state held in
 * ConnectionFilterViewModel. onCreate first copies the optional root filter id and any previously
 * modified option chips from the arguments into the view model. Content, resolveConfig and
 * getTopBar then each collect the filtered-connection and option-chip flows with lifecycle
 * awareness, and they build the scrolling body, the confirm/reset bottom bar and the titled top
 * bar from that state. Each hook opens and closes its own composer groups, so the start and end
 * calls must stay balanced.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.bottomBarConfigConfirmReset
import de.talnolor.utils.simpleNavigationTopWithClose

class ConnectionFilterFragment : BaseComposeFragment() {

    override val screenName: DestinationInputType = DestinationInputType.CONNECTION_FILTER
    private val viewModel by viewModels<ConnectionFilterViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a present rootFilterId reaches the view model; a missing argument skips the call.
        arguments?.getString("rootFilterId")?.let {
            filterViewModel.setRootConnectionFilterId(it)
        }
        // modifiedOptions arrives either as an in-memory map or as a JSON string decoded with
        // bundleCodec; a missing parcel or a null JSON string leaves the chips unchanged.
        arguments?.let { args ->
            BundleCompat.getParcelableCompat(args, "modifiedOptions", JsonParcel::class.java)
                ?.let { parcel ->
                    val chipData = when (val content = parcel.content) {
                        is JsonParcel.Payload.FromSerializableX ->
                            content.data as Map<String, Int>
                        is JsonParcel.Payload.FromBundle ->
                            content.json?.let { Json.Default.decodeFromString(bundleCodec, it) }
                    }
                    chipData?.let { filterViewModel.setOptionChips(it) }
                }
        }
    }

    override
    fun Content(paddingValues: ComposeState, innermostComposer: Composer, n: Int) {
        val composer = innermostComposer.startRestartGroup(
            -44475668
        )
        // Change flags: 4 or 2 marks the padding as changed or unchanged, 32 or 16 does the same
        // for this fragment, and both are merged with the caller's n.
        val n2 = (if (composer.changed(paddingValues)) 4 else 2) or n or (if (composer.changedInstance(this)) 32 else 16)
        // Skip the body when neither the padding nor this fragment changed
        if (n2 and 0x13 != 18 || !composer.skipping) {
            // The initial values null and emptyMap are what the UI sees until the flows emit.
            val filterState = collectAsStateWithLifecycle(filterViewModel.getFilteredConnections(), null, null, composer, 48, 2)
            val optionChipsState = collectAsStateWithLifecycle(filterViewModel.getOptionChips(), emptyMap(), null, composer, 48, 2)
            composer.startReplaceGroup(1003801869)
            val colors = (composer.consume(LocalTheme.themeLocal) as AppTheme).colors
            composer.end(false)
            // The body fills the given padding, paints the theme background colour on a rectangle,
            // scrolls vertically and hosts FilterListContent, which is remembered with both states
            // and this fragment.
            FrameComponents.container(ScrollModifiers.verticalScroll(androidx.compose.foundation.layout.f.e(EffectStyleModifiers.withEffects(androidx.compose.foundation.a.b(androidx.compose.ui.d.a.b, colors.background.color, BasicShapes.rectangle), 0.0f, composer, 1), paddingValues).o(androidx.compose.foundation.layout.g.b), ScrollModifiers.rememberScrollState(composer), false, 14), TransitUtils.rememberHq(-277543166, FilterListContent(filterState, this, optionChipsState), composer), composer, 48, 0)
        } else {
            composer.skipToGroupEnd()
        }
        // Registering ContentUpdate lets Compose rerun Content with the same padding and flags
        // when only this group is invalidated.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = ContentUpdate(this, paddingValues, n)
        }
    }

    /**
     * Builds the confirm/reset bottom bar. Both callbacks are remembered and rebuilt only when the
     * fragment or the state they read changes, so a recomposition does not hand the bar new
     * lambdas.
     */
    override
    fun resolveConfig(
        defaultConfig: NavigationBarBottomConfig,
        composer: Composer
    ): NavigationBarBottomConfig? {
        composer.startReplaceGroup(-1705669438)
        val filterState = collectAsStateWithLifecycle(
            filterViewModel.getFilteredConnections(), null,
            null,
            composer,
            48, 2
        )
        val optionChipsState = collectAsStateWithLifecycle(filterViewModel.getOptionChips(), emptyMap(), null, composer, 48, 2)
        composer.startReplaceGroup(-1633490746)
        // A change to either the fragment instance or the chips state forces a new
        // ResetConfigAction; otherwise the stored one is reused.
        val n2 = composer.changedInstance(this) or composer.changed(optionChipsState)
        var value = composer.rememberedValue()
        if (n2 || value === Composer.Empty) {
            value = ResetConfigAction(this, optionChipsState)
            composer.updateRememberedValue(value)
        }
        val resetOptionAction = value as NoArgFunction
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1633490746)
        // The apply callback depends on the filter state rather than on the chips, so it has its
        // own change check and remembered slot.
        val n3 = composer.changed(filterState) or composer.changedInstance(this)
        var value2 = composer.rememberedValue()
        if (n3 || value2 === Composer.Empty) {
            value2 = ResetCallback(0, filterState, this)
            composer.updateRememberedValue(value2)
        }
        val onApplyAction = value2 as NoArgFunction
        composer.endReplaceGroup()
        val bottomBarConfig: NavigationBarBottomConfig =
            bottomBarConfigConfirmReset(
                resetOptionAction,
                onApplyAction
            )
        // Closes the group opened at the top of resolveConfig; the two inner groups must already
        // be closed by this point.
        composer.endReplaceGroup()
        return bottomBarConfig
    }

    /**
     * The title comes from the current filter's title text, and it falls back to an empty string
     * while the filter is still null.
     */
    override fun getTopBar(composer: Composer): SearchBarConfig {
        composer.startReplaceGroup(-1897498114)
        val journeyItemCheckbox = collectAsStateWithLifecycle(filterViewModel.getFilteredConnections(), null, null, composer, 48, 2).value as de.talnolor.model.ConnectionFilter?
        val text = journeyItemCheckbox?.getTitle()?.getText()
        val topBar = simpleNavigationTopWithClose(this, text ?: "", null, composer, 0, 2)
        composer.endReplaceGroup()
        return topBar
    }

    /**
     * Accessor over the delegated view model that onCreate and all three composable hooks use.
     */
    val filterViewModel: ConnectionFilterViewModel
        get() = viewModel

    companion object {
        /**
         * Serializer for the JSON form of modifiedOptions, with string keys and int values.
         */
        val bundleCodec: MapSerializer<String, Int> = SerializerExtensionsKt.mapSerializer(SerializerExtensionsKt.stringSerializer(String.Companion), SerializerExtensionsKt.intSerializer(
            Int.Companion))
    }
}
