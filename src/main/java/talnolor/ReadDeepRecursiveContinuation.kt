/*
 * Reads one JSON element inside a deep-recursive scope and chooses the reader from the code of the
 * next token. Only readObject receives the scope, and any other token code makes the lexer fail
 * with an error message.
 */
package talnolor

import kotlinx.serialization.json.JsonElement

internal class ReadDeepRecursiveContinuation(
  private val reader: JsonTreeReader,
) : suspend DeepRecursiveScope<Unit, JsonElement>.(Unit) -> JsonElement {
  override suspend fun invoke(scope: DeepRecursiveScope<Unit, JsonElement>, input: Unit): JsonElement {
    // Dispatch on the type code of the next token
    return when (reader.lexer.peekNextToken().toInt()) {
      1 -> reader.readValue(true)
      0 -> reader.readValue(false)
      6 -> reader.readObject(scope)
      8 -> reader.readArray()
      else -> reader.lexer.fail("Can't begin reading element, unexpected token")
    }
  }
}
