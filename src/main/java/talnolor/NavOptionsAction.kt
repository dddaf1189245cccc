/*
 * Navigation options callback that sets the builder's c field to true and changes nothing else.
 */
package talnolor

import androidx.navigation.NavOptionsBuilder

class NavOptionsAction : Function1<NavOptionsBuilder, Unit> {

    override fun invoke(value: NavOptionsBuilder) {
        value.c = true
    }
}
