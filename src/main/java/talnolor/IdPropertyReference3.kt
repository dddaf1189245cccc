/*
 * Returns a bound mutable reference to the node's _id, usable for reading and writing it.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

internal fun idReference(node: GraphNode): KMutableProperty0<String?> = node::_id
