/*
 * Collects format arguments in call order, keeping plain values and styled text in separate maps
 * keyed by their position. Each arg call uses the current total count as its index, so positions
 * run 0, 1, 2 across both maps.
 */
package de.talnolor.utils

import talnolor.ResolvableText

class FormatArgsBuilder {

    private val plainArgs: MutableMap<Int, Any> = mutableMapOf()
    private val styledArgs: MutableMap<Int, StyledText> = mutableMapOf()

    val argCount: Int
        get() = plainArgs.count() + styledArgs.count()

    fun arg(value: Int) {
        plainArgs[argCount] = value
    }

    fun arg(value: String) {
        plainArgs[argCount] = value
    }

    fun arg(value: ResolvableText) {
        plainArgs[argCount] = value
    }

    fun arg(value: StyledText) {
        styledArgs[argCount] = value
    }

    fun buildStyledArgs(): List<StyledText> {
        return styledArgs.values.toList()
    }

    internal fun build(): FormatArgs {
        val outArgs: MutableList<Any> = mutableListOf()
        val styledArgs: MutableList<StyledText> = mutableListOf()
        repeat(argCount) { index ->
            val styledText = this.styledArgs[index]
            if (styledText != null) {
                styledArgs.add(styledText)
                // Replaces each styled value with a marker pointing into styledArgs; for example,
                // the args "a", styled S and 3 give textArgs ["a", marker(0), 3] and styledArgs
                // [S].
                outArgs.add(StyledText.marker(styledArgs.lastIndex))
            } else {
                val nonStyledText = plainArgs[index] ?: error("Missing argument for index $index")
                outArgs.add(nonStyledText)
            }
        }

        return FormatArgs(outArgs, styledArgs)
    }

    data class FormatArgs(val textArgs: List<Any>, val styledArgs: List<StyledText>)
}
