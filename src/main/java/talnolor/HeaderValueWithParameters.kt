package talnolor

/**
 * Header value that consists of a content with optional parameters
 * (name-value pairs).
 */
abstract class HeaderValueWithParameters(
  /**
   * Header value without parameters.
   */
  val content: String,

  /**
   * List of all header value parameters (name-value pairs).
   */
  val parameters: List<HeaderParameter>,
) {
  /**
   * Returns a first parameter with a given [name] or `null` if not found.
   */
  fun findParameter(name: String): String? =
    parameters.firstNotNullOfOrNull { param ->
      param.value.takeIf { param.name.equals(name, ignoreCase = true) }
    }

  override fun toString(): String =
    if (parameters.isEmpty()) {
      content
    } else {
      // Capacity estimate: each parameter adds "; " and "=", three chars; quoting or escaping can
      // grow past it.
      buildString((content.length + parameters.sumOf { it.name.length + it.value.length + 3 })) {
        append(content)

        for (i in parameters.indices) {
          val (name, value) = parameters[i]

          append("; ")
          append(name)
          append("=")
          val set = TokenCharacters.set
          when {
            // Values already quoted are appended unchanged so they are not quoted twice.
            value.isQuoted() -> append(value)

            // Empty values, or values holding any char in TokenCharacters.set, are quoted with
            // backslash, quote and control chars escaped.
            value.isEmpty() || value.any(set::contains) -> {
              append("\"")
              for (ci in value.indices) {
                val ch = value[ci]
                when (ch) {
                  '\\' -> append("\\\\")
                  '\"' -> append("\\\"")
                  '\n' -> append("\\n")
                  '\r' -> append("\\r")
                  '\t' -> append("\\t")
                  else -> append(ch)
                }
              }
              append("\"")
            }

            else -> append(value)
          }
        }
      }
    }
}

/**
 * Whether this value is already enclosed in quotes with every inner quote escaped.
 */
private fun String.isQuoted(): Boolean {
  // An inner quote counts as escaped only after an odd number of backslashes; any unescaped one,
  // as in "a"b", means not quoted.
  if (length < 2 || first() != '"' || last() != '"') return false
  var start = 1
  do {
    val quoteIndex = indexOf('"', start)
    if (quoteIndex == lastIndex) break
    var backslashes = 0
    var ci = quoteIndex - 1
    while (this[ci] == '\\') {
      backslashes++
      ci--
    }
    if (backslashes % 2 == 0) return false
    start = quoteIndex + 1
  } while (start < length)
  return true
}
