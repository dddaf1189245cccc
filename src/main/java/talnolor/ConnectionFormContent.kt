/*
 * Renders the connection search form body. It reads the suggestion screen's view-model flows as
 * state, remembers callbacks keyed on the screen or view-model instance, draws the start and
 * destination fields, and then shows either live search output or the history area with a location
 * list. Live search output means a loading indicator, suggestions and an error message. All
 * drawing goes through the supplied UiComposer, and each startReplaceGroup is closed in the same
 * branch that opened it, so the group nesting stays balanced whichever branch runs. The incoming
 * flags decide whether the whole body is skipped, and masked copies of them are passed to each
 * child call.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import de.talnolor.data.history.HistoryItem
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.utils.formatViaLocations
import de.talnolor.utils.getClimuliResourceProvider

/**
 * Wraps the fragment whose viewModel supplies every piece of state read below. Its identity also
 * keys several remembered callbacks.
 */
class ConnectionFormContent(val screen: SuggestionFragment) :
    TriFunction<BodyScope, UiComposer, Int, Unit> {

    override fun invoke(
        bodyScope: BodyScope,
        composer: UiComposer,
        intValue: Int,
    ): Unit {
        val content = composer
        val changedParameter = intValue
        val capturedScope = bodyScope
        var effectiveChanged = changedParameter
        // When neither bit under mask 6 is set, the composer is asked whether bodyScope changed,
        // and 4 (changed) or 2 (unchanged) is OR-ed in. For example, intValue 0 with a changed
        // scope becomes 4.
        if ((changedParameter and 6) == 0) {
            effectiveChanged = changedParameter or (if (content.changed(capturedScope)) 4 else 2)
        }
        // The body returns early only when the bits under mask 19 equal exactly 18 and the
        // composer reports skipping. For example, intValue 16 with an unchanged scope becomes 18,
        // and 18 and 19 is 18, so it skips. A value of 4 gives 4 and 19 = 4, so the body runs.
        if ((effectiveChanged and 19) == 18 && content.skipping) {
            content.skipToGroupEnd()
            return
        }

        val capturedScreen = this@ConnectionFormContent.screen
        // activeSide and the two query inputs get explicit initial values, so their .value is
        // non-null before the flows emit. The flows collected further down are read without one.
        val startSide = StateUtils.collectAsStateWithInitial(capturedScreen.viewModel.activeSide, Side.START, content, 48)
        val startQuery = StateUtils.collectAsStateWithInitial(
            capturedScreen.viewModel.startInput,
            ConnectionSearchState(7, null, 0L),
            content,
            48
        )
        val destinationQuery = StateUtils.collectAsStateWithInitial(
            capturedScreen.viewModel.destinationInput,
            ConnectionSearchState(7, null, 0L),
            content,
            48
        )
        val startLocationState = StateUtils.collectAsState(capturedScreen.viewModel.startLocation, content)
        val destinationLocationState = StateUtils.collectAsState(capturedScreen.viewModel.destinationLocation, content)
        val suggestions = StateUtils.collectAsState(capturedScreen.viewModel.locationEntries, content)
        val historyData = StateUtils.collectAsState(capturedScreen.viewModel.historyItem, content)
        val isHistory = StateUtils.collectAsState(capturedScreen.viewModel.showHistoryItem, content)
        val focusedField = StateUtils.collectAsState(capturedScreen.viewModel.focusedField, content)

        // The start completion callback is rebuilt only when the screen instance or the startQuery
        // state object changed, or when nothing was remembered yet. Otherwise the same
        // TextReplacementCallback is reused across recompositions.
        content.startReplaceGroup(-1633490746)
        val startCallbackInvalid = content.changedInstance(capturedScreen) or content.changed(startQuery)
        var startCallback = content.rememberedValue()
        if (startCallbackInvalid || startCallback === UiComposer.Companion.Empty) {
            startCallback = TextReplacementCallback(capturedScreen, startQuery)
            content.updateRememberedValue(startCallback)
        }
        val startTextCompletionLambda = startCallback as UnaryFunction<*, *>
        content.endReplaceGroup()

        // Same remember rule as the start callback, keyed on the screen and destinationQuery
        // instead.
        content.startReplaceGroup(-1633490746)
        val destinationCallbackInvalid = content.changedInstance(capturedScreen) or content.changed(destinationQuery)
        var destinationCallback = content.rememberedValue()
        if (destinationCallbackInvalid || destinationCallback === UiComposer.Companion.Empty) {
            destinationCallback = DestinationTextCallback(capturedScreen, destinationQuery)
            content.updateRememberedValue(destinationCallback)
        }
        val destinationTextCompletionLambda = destinationCallback as UnaryFunction<*, *>
        content.endReplaceGroup()

        val startText = startQuery.value as ConnectionSearchState
        // True only when a start location exists and its type is CURRENT_POS. A null location
        // gives false.
        val currentLocationStart =
            (startLocationState.value as Location?)?.type == LocationType.CURRENT_POS
        val destinationText = destinationQuery.value as ConnectionSearchState
        val currentLocationDestination =
            (destinationLocationState.value as Location?)?.type == LocationType.CURRENT_POS

        val startViewModel = capturedScreen.viewModel
        // The enterStartText reference is remembered per view-model instance. A different
        // SuggestionViewModel yields a new reference, while recompositions with the same one reuse
        // it.
        content.startReplaceGroup(5004770)
        val startModelChanged = content.changedInstance(startViewModel)
        var enterStartReference = content.rememberedValue()
        if (startModelChanged || enterStartReference === UiComposer.Companion.Empty) {
            enterStartReference = EnterStartTextReference(1, startViewModel, SuggestionViewModel::class.java, "enterStartText", "enterStartText(Landroidx/compose/ui/text/input/TextFieldValue;)V", 0)
            content.updateRememberedValue(enterStartReference)
        }
        val enterStartText = enterStartReference as UnaryFunction<*, *>
        content.endReplaceGroup()

        val destinationViewModel = capturedScreen.viewModel
        content.startReplaceGroup(5004770)
        val destinationModelChanged = content.changedInstance(destinationViewModel)
        var enterDestinationReference = content.rememberedValue()
        if (destinationModelChanged || enterDestinationReference === UiComposer.Companion.Empty) {
            enterDestinationReference = EnterDestinationTextReference(1, destinationViewModel, SuggestionViewModel::class.java, "enterDestinationText", "enterDestinationText(Landroidx/compose/ui/text/input/TextFieldValue;)V", 0)
            content.updateRememberedValue(enterDestinationReference)
        }
        val enterDestinationText = enterDestinationReference as UnaryFunction<*, *>
        content.endReplaceGroup()

        // Each flag matches exactly one FocusedField value. RESULTS leaves both false and is
        // checked separately for the result lists further down.
        val startFocused = (focusedField.value as FocusedField) == FocusedField.START
        val destinationFocused = (focusedField.value as FocusedField) == FocusedField.DESTINATION

        // The action for the search fields is rebuilt only when the screen instance changes.
        content.startReplaceGroup(5004770)
        val screenChanged = content.changedInstance(capturedScreen)
        var searchFieldsCallback = content.rememberedValue()
        if (screenChanged || searchFieldsCallback === UiComposer.Companion.Empty) {
            searchFieldsCallback = SearchFieldsAction(capturedScreen)
            content.updateRememberedValue(searchFieldsCallback)
        }
        val searchFieldsAction = searchFieldsCallback as NoArgFunction<*>
        content.endReplaceGroup()

        val effectiveTrailing = effectiveChanged
        // Only the bits under mask 14 of the effective flags are forwarded. The same mask is used
        // for every later child call that receives capturedScope.
        SearchComposablesKtKt.searchFields(
            capturedScope,
            startTextCompletionLambda,
            destinationTextCompletionLambda,
            startText,
            currentLocationStart,
            destinationText,
            currentLocationDestination,
            enterStartText,
            enterDestinationText,
            startFocused,
            destinationFocused,
            searchFieldsAction,
            content,
            effectiveTrailing and 14
        )

        // This single selection handler is shared by the suggestion list and both location lists
        // below.
        val selectionViewModel = capturedScreen.viewModel
        content.startReplaceGroup(5004770)
        val selectionModelChanged = content.changedInstance(selectionViewModel)
        var selectionReference = content.rememberedValue()
        if (selectionModelChanged || selectionReference === UiComposer.Companion.Empty) {
            selectionReference = SelectLocationReference(1, selectionViewModel, SuggestionViewModel::class.java, "selectLocation", "selectLocation(Lde/talnolor/model/Location;)V", 0)
            content.updateRememberedValue(selectionReference)
        }
        val selectionHandler = selectionReference as UnaryFunction<*, *>
        content.endReplaceGroup()

        // The history is shown while the active field has no usable input
        val showHistory = run {
            // Only the active side is tested. History is chosen when that side has a location that
            // fails isValid(), or when its typed text is empty. For example, side START with a
            // null location and text "Ber" passes neither check, and the result is false.
            if ((startSide.value as Side) == Side.START) {
                val location = startLocationState.value as Location?
                if (location != null && !location.isValid() ||
                    (startQuery.value as ConnectionSearchState).annotatedText.text.isEmpty()
                ) {
                    return@run true
                }
            }
            if ((startSide.value as Side) == Side.DESTINATION) {
                val location = destinationLocationState.value as Location?
                if (location != null && !location.isValid() ||
                    (destinationQuery.value as ConnectionSearchState).annotatedText.text.isEmpty()
                ) {
                    return@run true
                }
            }
            false
        }

        // Live search branch. It closes its own outer group and returns, so nothing from the
        // history branch is drawn in the same pass.
        if (!showHistory) {
            content.startReplaceGroup(209087715)
            val loading = StateUtils.collectAsState(capturedScreen.viewModel.loading, content)
            content.startReplaceGroup(-2071462764)
            // Drawn only when loading is exactly true. Both null and false draw nothing.
            if ((loading.value as Boolean?) == true) {
                SearchComposablesKtKt.loadingIndicator(capturedScope, content, effectiveTrailing and 14)
            }
            content.endReplaceGroup()
            // Results start as EmptyItems.INSTANCE before the flow emits. An empty list is turned
            // into null so that showSuggestions is not called.
            val contentList = FlowStateUtils.collectWithLifecycle(capturedScreen.viewModel.searchResults, EmptyItems.INSTANCE, null, content, 48, 2).value as List<*>
            val mayShow =
                if (contentList.isEmpty()) null
                else contentList
            content.startReplaceGroup(-2071455422)
            if (mayShow != null) {
                // The query text passed in comes from whichever field is active. The list is
                // marked focused only when the focused field is RESULTS.
                SearchComposablesKtKt.showSuggestions(
                    capturedScope,
                    (if ((startSide.value as Side) == Side.START) startQuery.value as ConnectionSearchState else destinationQuery.value as ConnectionSearchState).annotatedText.text,
                    mayShow,
                    selectionHandler,
                    (focusedField.value as FocusedField) == FocusedField.RESULTS,
                    content,
                    effectiveTrailing and 14,
                    0
                )
            }
            content.endReplaceGroup()
            // A non-null error is formatted with the Context from LocalContext and drawn after any
            // suggestions, so both can appear together.
            val error = StateUtils.collectAsState(capturedScreen.viewModel.error, content).value as Throwable?
            if (error != null) {
                val errorText = SearchErrorFormatter.formatErrorMessage(
                    content.consume(LocalContext) as Context,
                    error
                )
                SearchComposablesKtKt.errorMessage(capturedScope, errorText, content, effectiveTrailing and 14)
            }
            content.endReplaceGroup()
            return
        }

        content.startReplaceGroup(208135519)
        // The history header needs the history item's data as TalnolorRequestParams. A null item,
        // null data, or isHistory not being true falls back to the plain location list.
        val requestParams = (historyData.value as HistoryItem?)?.data as TalnolorRequestParams?
        if (requestParams == null || (isHistory.value as Boolean?) != true) {
            content.startReplaceGroup(208909527)
            SearchComposablesKtKt.locationList(
                capturedScope,
                suggestions.value as List<*>?,
                (focusedField.value as FocusedField) == FocusedField.RESULTS,
                selectionHandler,
                content,
                effectiveTrailing and 14
            )
            content.endReplaceGroup()
        } else {
            content.startReplaceGroup(208240361)
            val originTitle = requestParams.origin?.name
            val destinationTitle = requestParams.destination?.name
            // Via locations are formatted from an immutable copy of the params and then resolved
            // with the activity's resource provider. A null formatting result stays null.
            val viaLocations = formatViaLocations(requestParams.toImmutable())
                ?.resolve(
                    capturedScreen.requireActivity().getClimuliResourceProvider()
                )
            val isResults = (focusedField.value as FocusedField) == FocusedField.RESULTS

            content.startReplaceGroup(5004770)
            val navigationScreenChanged = content.changedInstance(capturedScreen)
            var navigationCallback = content.rememberedValue()
            if (navigationScreenChanged || navigationCallback === UiComposer.Companion.Empty) {
                // The header's callback is remembered per screen instance, like the search-field
                // action.
                navigationCallback = ScreenReference(1, capturedScreen)
                content.updateRememberedValue(navigationCallback)
            }
            val navigationHandler = navigationCallback as NoArgFunction<*>
            content.endReplaceGroup()

            SearchComposablesKtKt.historyHeader(
                capturedScope,
                originTitle,
                destinationTitle,
                viaLocations,
                isResults,
                navigationHandler,
                content,
                effectiveTrailing and 14
            )
            // Beneath the header the list is never marked focused, and 384 is OR-ed onto the
            // mask-14 bits passed on.
            SearchComposablesKtKt.locationList(
                capturedScope,
                suggestions.value as List<*>?,
                false,
                selectionHandler,
                content,
                effectiveTrailing and 14 or 384
            )
            content.endReplaceGroup()
        }
        content.endReplaceGroup()
    }
}
