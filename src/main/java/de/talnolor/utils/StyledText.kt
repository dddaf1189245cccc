package de.talnolor.utils

import talnolor.LocalizedResourceResolver
import talnolor.PluralStringResource
import talnolor.ResolvableText
import talnolor.ResourceId
import talnolor.SerializerAnnotation
import talnolor.StringResource

/**
 * This class represents a string where different parts (ranges) of the text can have different style.
 * The class itself does not contain any android specific implementation.
 */
class StyledText private constructor(
    val text: ResolvableText,
    val baseStyles: List<LazyTextStyle>,
    val formatArgs: List<StyledElement>
) : StyledElement {

    /**
     * Plain text with no format args; the base styles cover the whole result.
     */
    constructor(
        text: ResolvableText,
        baseStyles: List<TextStyle>,
    ) : this(text, baseStyles.toLazy(), emptyList())

    /**
     * Creates a StyledText that uses [res] as base string and has elements of [formatArgs] inserted into the base string depending
     * on
     * their index. The [baseStyles] are applied to the whole string.
     */
    constructor(
        res: StringResource,
        baseStyles: List<TextStyle>,
        formatArgs: List<StyledElement>
    ) : this(
        text = ResolvableText.FromResource(res, formatArgs.indices.map { marker(it) }),
        baseStyles = baseStyles.toLazy(),
        formatArgs = formatArgs
    )

    /**
     * A null style yields no base styles at all rather than a null entry.
     */
    constructor(
        res: StringResource,
        style: TextStyle? = null,
        formatArgs: List<StyledElement>
    ) : this(res, listOfNotNull(style), formatArgs)

    /**
     * Without a style the result carries no instructions, only the resolved text.
     */
    constructor(
        text: ResolvableText,
        style: TextStyle? = null
    ) : this(text, listOfNotNull(style).toLazy(), emptyList())

    /**
     * Resolves the marked string to the inner [StyledString]. Considering the overall [LocalizedResourceResolver]
     * it combines the resolved elements and their style instruction to be able to apply this to an android ui element.
     */
    fun resolve(resourceProvider: LocalizedResourceResolver): StyledString {
        // With formatArgs built from the resource constructor, the text contains markers like
        // "<_0_>" that are replaced below.
        var baseStringValue = text.resolve(resourceProvider)
        val styleInstructions = mutableListOf<StyleInstruction>()
        // Scanning resumes after each inserted text, so marker-like sequences inside an inserted
        // string are never expanded again.
        var start = 0

        // Markers are replaced one at a time, so each later match is searched in the already
        // rewritten string and offsets of earlier instructions stay valid.
        while (start < baseStringValue.length) {
            // Find the next format arg marker
            val match = Regex("<_(\\d+)_>").find(baseStringValue, start)
                // If no element, we are done
                ?: break

            // Lenient parse should not be needed as we own the regex format.
            val index = match.groupValues[1].toInt()
            // Borrow the StyledString from this StyledElement
            val inner = formatArgs[index].resolveElement(resourceProvider)
            // This is the string we will insert
            val replacement = inner.string
            // All style instructions of this inner element need to be adapted to the new position by adding the match start
            val newInstructions =
                inner.instructions.map { instruction -> instruction.moveTo(match.range.start + instruction.range.first) }
            // Add valid new instructions
            styleInstructions.addAll(newInstructions.filter { instructions ->
                instructions.styles.isNotEmpty() && replacement.isNotEmpty()
            })
            // Replace the marker with the resolved inner string
            baseStringValue =
                baseStringValue.replaceRange(match.range.start, match.range.endInclusive + 1, replacement)
            // Continue search at the position where the inserted string begins.
            start = match.range.start + replacement.length
        }

        // Add the general styles if any
        if (baseStyles.isNotEmpty()) {
            // Cover the whole string
            val range = baseStringValue.indices
            // Resolve the base styles in context of the calling resource provider.
            val styles = baseStyles.mapNotNull { style -> style.resolve(resourceProvider) }
            // Base styles are added last and span every index; for an empty string the range is
            // empty.
            styleInstructions.add(StyleInstruction(range, styles))
        }

        // Instruction order is inner elements in marker order, then the base styles.
        return StyledString(baseStringValue, styleInstructions)
    }


    override fun resolveElement(resourceProvider: LocalizedResourceResolver): StyledString {
        return resolve(resourceProvider)
    }

    /**
     * Mirrors equals so instances with equal text, styles and args hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + baseStyles.hashCode()
        result = 31 * result + formatArgs.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledText) return false

        if (text != other.text) return false
        if (baseStyles != other.baseStyles) return false
        if (formatArgs != other.formatArgs) return false

        return true
    }

    override fun toString(): String {
        return "StyledText(baseString=$text, baseStyles=$baseStyles, formatArgs=$formatArgs)"
    }

    companion object {

        /**
         * Factory method that builds a [ResolvableText] from plural resources and applies the [baseStyles] and [argBuilder].
         */
        fun ofPlural(
            pluralsRes: PluralStringResource,
            quantity: Int,
            baseStyles: List<LazyTextStyle> = emptyList(),
            argBuilder: FormatArgsBuilder.() -> Unit
        ): StyledText {
            val builder = FormatArgsBuilder()
            builder.argBuilder()
            val formatArgs = builder.build()
            // Text args go into the plural resource directly, while styled args are inserted later
            // through markers.
            return StyledText(
                text = ResolvableText.FromPlurals(pluralsRes, quantity, formatArgs.textArgs),
                baseStyles = baseStyles,
                formatArgs = formatArgs.styledArgs
            )
        }

        /**
         * Factory method that builds a [StyledText] from a [resourceId] and applies [baseStyles] and format arguments.
         */
        fun ofResourceId(
            resourceId: ResourceId,
            baseStyles: List<LazyTextStyle>,
            argBuilder: FormatArgsBuilder.() -> Unit = {}
        ): StyledText {
            val builder = FormatArgsBuilder()
            builder.argBuilder()
            val formatArgs = builder.build()
            // Text args are formatted by the resource; styled args replace markers during resolve.
            return StyledText(
                text = ResolvableText.FromResourceId(resourceId, formatArgs.textArgs),
                baseStyles = baseStyles,
                formatArgs = formatArgs.styledArgs
            )
        }

        /**
         * Factory method for lazy resolved [StyledText]s.
         * See [ofPlural] and [ofResourceId] for specific implementations.
         */
        fun ofLazy(
            text: ResolvableText,
            baseStyles: List<LazyTextStyle>
        ): StyledText {
            return StyledText(
                text = text,
                baseStyles = baseStyles,
                formatArgs = emptyList()
            )
        }

        /**
         * Generates the format arg marker.
         *
         * These markers are used within the original string to behave as a placeholder for a [StyledElement] inserted into the result.
         */
        internal fun marker(index: Int): String = "<_${index}_>"

    }
}

/**
 * Wraps styles that are already resolved so they fit the lazy base style list.
 */
private fun List<TextStyle>.toLazy(): List<LazyTextStyle> = map { LazyTextStyle.Resolved(it) }

/**
 * Inserted without styles; its instruction is filtered out when resolved inside a StyledText.
 */
val ResolvableText.insertWithoutStyle: StyledInsert
    get() = StyledInsert(this, listOf())

fun ResolvableText.withStyles(vararg styles: TextStyle): StyledText = StyledText(this, styles.toList())

fun ResolvableText.withStyle(style: TextStyle?): StyledText = StyledText(this, style)

@SerializerAnnotation
fun ResolvableText.insertWithStyle(vararg styles: TextStyle): StyledInsert = StyledInsert(this, styles.toList())

fun StyledText.withA11y(description: ResolvableText): UiText = UiText(this, description)
