@file:JvmName("LocationAttributes")

package talnolor

import de.talnolor.model.Location

/**
 * The value of the attribute [name] in this location's content style (such as "OP", the opening
 * hours); null where the location has none.
 */
fun Location.getAttribute(name: String?): String? = contentStyle?.attributes?.get(name)
