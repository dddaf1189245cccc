/*
 * Renders a filter tree as indented text: a Filter(...) line comes first, then for each option an
 * Option(...) line one level deeper, followed by that option's child filters two levels below the
 * filter.
 */
package talnolor

import de.talnolor.model.Filter

fun Filter.buildFilterText(
    indentLevel: Int
): String {
    val builder = StringBuilder()
    val filterParams = listOfNotNull(
        formatParam(id, "id"),
        formatParam(ui, "ui")
    )

    // Each level is four spaces, so indentLevel 2 gives eight.
    builder.append("    ".repeat(indentLevel))
    builder.append(filterParams.joinToString(", ", "Filter(", ")\n"))

    options.forEach { option ->
        val optionParams = listOfNotNull(
            formatParam(option.ui, "ui"),
            formatParam(option.value, "value"),
            formatParam(option.isDefault, "isDefault")
        )

        builder.append("    ".repeat(indentLevel + 1))
        builder.append(optionParams.joinToString(", ", "Option(", ")\n"))

        option.children.forEach { nestedFilter ->
            builder.append(nestedFilter.buildFilterText(indentLevel + 2))
        }
    }

    return builder.toString()
}

/**
 * Returns null for a null value so that listOfNotNull drops the field; for example, formatParam(3,
 * "id") gives id=3.
 */
fun formatParam(value: Any?, key: String): String? = value?.let { "$key=$it" }
