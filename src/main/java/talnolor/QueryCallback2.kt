package talnolor

/**
 * Holds the query callback that is pending across the main activity's screens; a new main
 * activity starts with none.
 */
object QueryCallback2 {
    @JvmStatic
    var current: Any? = null
}
