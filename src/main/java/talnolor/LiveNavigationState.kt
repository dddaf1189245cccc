package talnolor

/** Access to the running live navigation. */
object LiveNavigationState {
    fun requireFacade(): LiveNavigationFacade =
        LiveNavigation.instance ?: throw IllegalStateException("LiveNavigation must be initialized before using its components.")
}
