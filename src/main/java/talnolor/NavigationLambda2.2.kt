/*
 * Composes the events screen inside a top-left Box node. It collects the holder's date, via,
 * events, loading and error flows as state, so that a new emission triggers recomposition. It also
 * remembers three callbacks keyed on their inputs and passes everything to
 * EventComposables.eventsScreen. Node creation, property updates and endNode must stay paired in
 * this order.
 */
package talnolor

import androidx.fragment.app.g
import de.talnolor.utils.EventResourceProvider

class NavigationLambda2(@JvmField val state: MapEventsHolder,
                        @JvmField val resourceProvider: EventResourceProvider,
                        @JvmField val fragment: g,
                        @JvmField val navigator: ViewNavigation) : Function2<UiComposer, Int, Unit> {

    override fun invoke(p1: UiComposer, p2: Int) {
        val composer = p1
        // When the low two bits equal 2 and the composer allows skipping, the whole body is
        // skipped and the existing content is kept.
        if ((p2 and 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifierCompanion = androidx.compose.ui.d.a.b
            val alignment = ComposeAlignmentDefaults.AlignmentConstants.topLeft
            val measurePolicy = BoxLayoutUtils.overrideFor(alignment, false)
            val keyHash = composer.currentKeyHash()
            val localMap = composer.currentLocalMap()
            val c = androidx.compose.ui.c.c(modifierCompanion, composer)
            val composeContent = ComposeUi.ComposeNodes.rootKey
            // Emitting a node needs an applier; without one the code reports an invalid applier
            // and stops.
            if (composer.applier() == null) {
                ComposeRuntimeCheck.invalidApplier()
                throw NullPointerException()
            }
            // The node is created only on first insertion; on recomposition the existing node is
            // reused.
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(composeContent)
            } else {
                composer.useNode()
            }
            val measurePolicyAction = ComposeUi.ComposeNodes.measurePolicyAction
            // Each node property is written only when its value differs from the stored one.
            ValueUpdater.updateIfChanged(composer, measurePolicyAction, measurePolicy)
            val insetsAction = ComposeUi.ComposeNodes.insetsAction
            ValueUpdater.updateIfChanged(composer, insetsAction, localMap)
            val noOpAction = ComposeUi.ComposeNodes.noOpAction
            // The key hash is applied again when inserting, or when the remembered hash no longer
            // matches.
            if (composer.isInserting() || composer.rememberedValue() != keyHash) {
                ComposerHelper.configureComposer(keyHash, composer, keyHash, noOpAction)
            }
            val modifierAction = ComposeUi.ComposeNodes.modifierAction
            ValueUpdater.updateIfChanged(composer, modifierAction, c)
            val remember = state
            val currentDate = StateUtils.collectAsState(remember.dateFlow, composer)
            val selectedVia = StateUtils.collectAsState(remember.viaFlow, composer)
            val events = StateUtils.collectAsState(remember.eventsFlow, composer)
            val isLoading = StateUtils.collectAsState(remember.loadingFlow, composer)
            val requestError = StateUtils.collectAsState(remember.errorFlow, composer)

            // The casts are nullable because the flows may hold null before data arrives.
            val currentDate2 = currentDate.value as EventDate?
            val selectedVia2 = selectedVia.value as String?
            val events2 = events.value as List<*>?
            val isLoading2 = isLoading.value as Boolean?
            val requestError2 = requestError.value as RequestError?

            composer.startReplaceGroup(-1633490746)
            val f = fragment
            val fragmentChanged = composer.changed(f)
            val applyFilters = navigator
            val navigationChanged = fragmentChanged or composer.changed(applyFilters)
            var navigationCallback = composer.rememberedValue()
            val empty = UiComposer.Sentinels.EMPTY
            // The callback is rebuilt only when the fragment or navigator changed, or when nothing
            // has been remembered yet (the EMPTY sentinel). Otherwise the same instance is reused,
            // so eventsScreen receives a stable lambda.
            if (navigationChanged || navigationCallback === empty) {
                navigationCallback = NavigationCallback(0, f, applyFilters)
                composer.updateRememberedValue(navigationCallback)
            }
            val filterNavigationAction = navigationCallback as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1633490746)
            // This callback depends on both the holder and the fragment, so a change in either one
            // replaces it.
            val holderOrFragmentChanged = composer.changed(remember) or composer.changed(f)
            var fragmentCallback = composer.rememberedValue()
            if (holderOrFragmentChanged || fragmentCallback === empty) {
                fragmentCallback = HolderFragmentCallback(1, remember, f)
                composer.updateRememberedValue(fragmentCallback)
            }
            val fragmentAction = fragmentCallback as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(5004770)
            val holderChanged = composer.changed(remember)
            var holderCallback = composer.rememberedValue()
            // This callback depends only on the holder.
            if (holderChanged || holderCallback === empty) {
                holderCallback = HolderCallback(remember)
                composer.updateRememberedValue(holderCallback)
            }
            val holderAction = holderCallback as Function1<*, *>
            composer.endReplaceGroup()

            EventComposables.eventsScreen(
                this.resourceProvider,
                currentDate2,
                selectedVia2,
                events2,
                isLoading2,
                requestError2,
                filterNavigationAction,
                fragmentAction,
                holderAction,
                composer, 0)
            // Closes the node opened by startReusableNode.
            composer.endNode()
        }
    }
}
