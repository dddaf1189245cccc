/*
 * Predicate over navigation destinations: true only when navController.l holds no key equal to
 * destination.b.e.
 */
package talnolor

class HiddenDestinationFilter(private val navController: nvb) :
    Function1<androidx.navigation.c, Boolean> {
    override fun invoke(destination: androidx.navigation.c): Boolean =
        !navController.l.containsKey(destination.b.e)
}
