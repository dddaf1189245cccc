/*
 * Formats a map entry as key=value text, with null shown as "null".
 */
package talnolor

class MapEntryFormatter : UnaryFunction<Map.Entry<*, *>, Any> {
  override fun invoke(entry: Map.Entry<*, *>): Any {
    val (key, value) = entry
    return "$key=$value"
  }
}
