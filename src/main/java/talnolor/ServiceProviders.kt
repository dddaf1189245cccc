/*
 * Loads every FormatterProvider that ServiceLoader finds into a list once, when the object is
 * first accessed.
 */
package talnolor

import java.util.ServiceLoader

object ServiceProviders {

    val services = ServiceLoader.load(
        FormatterProvider::class.java
    ).iterator().asSequence().toList()


}
