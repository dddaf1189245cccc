package talnolor

import androidx.navigation.NavAction
import androidx.navigation.NavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/**
 * DSL for constructing a new [NavDestination]
 *
 * @param D The type of destination this builder creates.
 */
public open class DestinationBuilder<out D : NavDestination>
    (private val navigator: Navigator<out D>, private val id: Int, private val route: String?) {
        /**
         * Construct a new [DestinationBuilder]
         *
         * @param navigator navigator to create the destination
         * @param id destination id
         */
        @Deprecated("Use the constructor taking a route instead")
        public constructor(navigator: Navigator<out D>, id: Int) : this(navigator, id, null)
        /**
         * Construct a new [DestinationBuilder]
         *
         * @param navigator navigator to create the destination
         * @param route destination route
         */
        public constructor(navigator: Navigator<out D>, route: String?) : this(navigator, -1, route)

        /**
         * Keyed by name, so a repeated argument name keeps only the last argument.
         */
        private val arguments = mutableMapOf<String, NavArgument>()
        private val deepLinks = mutableListOf<NavDeepLink>()
        /**
         * Keyed by action id, so a later action with the same id replaces the earlier one.
         */
        private val actions = mutableMapOf<Int, NavAction>()
        /** Destination specific label  */
        public var label: CharSequence? = null

        /**
         * Build the [NavDestination]
         *
         * @return built NavDestination
         */
        public fun build(): D = createDestination().also { destination ->
            destination.label = label
            for ((name, argument) in arguments) {
                destination.addArgument(name, argument)
            }
            for (deepLink in deepLinks) {
                destination.addDeepLink(deepLink)
            }
            for ((actionId, action) in actions) {
                destination.putAction(actionId, action)
            }
            // A null route leaves the route the created destination already has.
            route?.let { destination.route = it }
            // -1 means no id and comes from the route-only constructor. The id is applied after
            // the route, so an explicit id is not replaced by one derived from the route.
            if (id != -1) {
                destination.id = id
            }
        }

/**
 * Open so a subclass can supply the destination; by default the navigator creates it.
 */
internal open fun createDestination(): D = navigator.createDestination()
    }
