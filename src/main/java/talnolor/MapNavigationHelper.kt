/*
 * Chooses and opens the main map screen. findNavigationAction looks up a navigation action by tag
 * and builds default map arguments for a configuration key, returning the pair only when the
 * action exists and that configuration is valid. openMapNavigation tries the override stack with
 * the "mobilitymap" configuration first, then "livemap". It then wraps the result in a
 * MainMapScreen with an optional request filter and shows it. When neither lookup succeeds,
 * nothing is shown.
 */
@file:JvmName("MapNavigationHelper")

package talnolor

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.NavigationAction
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.model.RequestFilter
import de.talnolor.utils.JsonParcel

/**
 * Try to find the [NavigationAction] for the given [valueKey] together with the map arguments for [value].
 * Returns null if there is no such action or the map configuration for [value] is not valid.
 */
fun findNavigationAction(
    activity: ComponentActivity,
    valueKey: String,
    value: String,
    dataLoader: DataLoader?,
    searchFilterBehaviours: List<MapBehaviour>,
): Pair<NavigationAction, Bundle>? {

    val action = NavigationActionProvider.getActionByTag(valueKey)
    // The arguments are built before the checks, so they are created even when the result is
    // dropped.
    val mapArguments = haf.MapFragment.createArgumentsWithDefaults(
        configurationKey = value,
        json = dataLoader,
        behaviours = searchFilterBehaviours,
    )
    // Both conditions are required. A known tag whose configuration is invalid still gives null.
    return if (action != null && MapConfigLoader.isConfigValid(activity, value)) {
        action to mapArguments
    } else {
        null
    }
}

/**
 * Decide which map-screen to display by trying the given stack tag first and the live map after that.
 */
fun openMapNavigation(
    flags: Int = 12,
    activity: FragmentActivity,
    talnolorViewNavigation: ViewNavigation,
    selectedFilter: Pair<RequestFilter, Int>? = null,
    dataLoader: DataLoader? = null,
    overrideStack: String = "mobilitymap",
    behaviours: List<MapBehaviour> = listOf(),
) {
    // For example, an overrideStack with no action, or an invalid "mobilitymap" configuration,
    // falls through to the "livemap" tag and configuration.
    val navigationAction = findNavigationAction(
        activity = activity,
        valueKey = overrideStack,
        value = "mobilitymap",
        dataLoader = dataLoader,
        searchFilterBehaviours = behaviours
    ) ?: findNavigationAction(
        activity = activity,
        valueKey = "livemap",
        value = "livemap",
        dataLoader = dataLoader,
        searchFilterBehaviours = behaviours,
    )
    navigationAction?.let {
        // The resolved action must be a NavigationStack, otherwise this cast throws.
        val stack = it.first as NavigationStack
        val selectedRequestFilter = selectedFilter?.first
        val selectedRequestFilterOption = selectedFilter?.second
        val mapArguments = it.second
        val mapScreen = MainMapScreen()
        mapScreen.arguments = Bundle().apply {
            // selectedFilter's second value is a non-null Int, so both values are present exactly
            // when a selectedFilter was passed.
            if (selectedRequestFilter != null && selectedRequestFilterOption != null) {
                putParcelable(
                    "de.talnolor.map.screen.MainMapScreen.SELECTED_REQUESTFILTER",
                    JsonParcel(JsonParcel.Payload.FromSerializableX(selectedRequestFilter, RequestFilter.serializer()))
                )
                putInt("de.talnolor.map.screen.MainMapScreen.SELECTED_REQUESTFILTER_OPTION", selectedRequestFilterOption)
            }
            // deepCopy keeps the PARENT_VM flag out of the bundle that findNavigationAction
            // returned.
            putBundle("de.talnolor.map.screen.MainMapScreen.MAP_BUNDLE",
                mapArguments.deepCopy().apply {
                    putBoolean("de.talnolor.arguments.PARENT_VM", true)
                }
            )
        }
        talnolorViewNavigation.showScreenWithStack(
            mapScreen,
            stack,
            flags,
        )
    }
}
