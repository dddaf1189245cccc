/*
 * Rejects a journey that lacks stops while the flag is true, or that lacks a destination, and a
 * null journey always fails.
 */
package talnolor

import de.talnolor.model.Journey

class HasTextPredicate : (Journey?, Boolean?) -> Boolean {
    override fun invoke(journey: Journey?, flag: Boolean?) = when {
        journey?.stops == null && flag == true -> false
        journey?.destination.isNullOrEmpty() -> false
        else -> true
    }
}
