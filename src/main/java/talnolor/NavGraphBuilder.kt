package talnolor

/**
 * DSL for constructing a new navigation graph
 */
class NavGraphBuilder : DestinationBuilder<androidx.navigation.d> {
    @JvmField
    val provider: androidx.navigation.l
    @JvmField
    var startDestinationId = 0
    /**
     * When set, the route wins over startDestinationId in build.
     */
    @JvmField
    var startDestinationRoute: String? = null
    /**
     * Nullable because a built destination may be null; build skips those entries.
     */
    @JvmField
    val nodes = mutableListOf<androidx.navigation.c?>()

    /**
     * DSL for constructing a new navigation graph
     *
     * @param provider navigator used to create the (graph)
     * @param startDestination the starting destination's route for this graph
     */
    constructor(
        provider: androidx.navigation.l,
        startDestination: String
    ) : super(provider.b(androidx.navigation.e::class.java), null) {
        this.provider = provider
        startDestinationRoute = startDestination
    }

    /**
     * DSL for constructing a new navigation graph
     *
     * @param provider navigator used to create the (graph)
     * @param id the graph's unique id
     * @param startDestination the starting destination's id for this graph
     */
    @Deprecated("Use the constructor that takes a start destination route")
    constructor(
        provider: androidx.navigation.l,
        id: Int,
        startDestination: Int
    ) : super(provider.b(androidx.navigation.e::class.java), id) {
        this.provider = provider
        startDestinationId = startDestination
    }

    override fun build(): androidx.navigation.d {
        return super.build().also { navGraph ->
            val graphImpl = navGraph.g
            // Null nodes are skipped
            for (node in nodes) {
                if (node != null) {
                    graphImpl.addDestination(node)
                }
            }
            // Set start destination
            check(!(startDestinationId == 0 && startDestinationRoute == null)) {
                // Fails when neither an id nor a route was given; the message depends on whether
                // this graph itself has a route.
                if (route != null) {
                    "You must set a start destination route"
                } else {
                    "You must set a start destination id"
                }
            }
            // A route wins even if an id is also set.
            if (startDestinationRoute != null) {
                graphImpl.setStartDestination(startDestinationRoute!!)
            } else {
                graphImpl.setStartDestination(startDestinationId)
            }
        }
    }

    public fun <D : androidx.navigation.c> addDestination(navDestination: DestinationBuilder<out D>) {
        // The child is built right away, so later changes to its builder are not seen.
        nodes += navDestination.build()
    }
}
