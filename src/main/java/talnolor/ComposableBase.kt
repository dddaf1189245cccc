/*
 * Subclasses describe a component's adjustable inputs by calling the property factories below.
 * Each factory builds a SelectableOptions from label–value pairs and appends it to one private
 * list. That list is exposed read-only as properties, in the order the factories were called.
 * Subclasses must supply getHeaderText and may override Content and ContextualContent to return
 * composable functions; both return null by default.
 */
package talnolor

import de.talnolor.android.nxtcomponents.R

internal abstract class ComposableBase {
    /**
     * Every factory in this class appends exactly one entry here, and none checks the name, so
     * calling a factory twice with the same name registers two separate entries.
     */
    private val propertyList = mutableListOf<SelectableOptions<*>>()
    /**
     * This is the same object as propertyList seen through the read-only List type, so later
     * registrations show up here without any copying.
     */
    val properties: List<SelectableOptions<*>> = propertyList

    /**
     * Returns null by default; a subclass overrides these to return a composable that takes the
     * Composer and an Int.
     */
    open fun Content(): TwoArgFunction<Composer?, Int, Unit>? = null
    open fun ContextualContent(): TwoArgFunction<Composer?, Int, Unit>? = null

    fun getItemCountProperty(
        name: String = "itemCount",
        itemCountMin: Int = 1,
        itemCountMax: Int = 10
    ): SelectableOptions<Int> {
        // Labels are the numbers as text: the defaults give ten options, from "1" to 1 up to "10"
        // to 10. If itemCountMin exceeds itemCountMax, the range is empty and so is the option
        // list.
        return SelectableOptions(
            name,
            (itemCountMin..itemCountMax).map {
                "$it" to it
            }
        ).also {
            propertyList.add(it)
        }
    }

    fun getBooleanProperty(name: String): SelectableOptions<Boolean> {
        // There are two options in fixed order, true first, labelled "true" and "false".
        return SelectableOptions(
            name,
            listOf(true, false).map {
                "$it" to it
            }).also {
            propertyList.add(it)
        }
    }

    fun getStringProperty(
        name: String,
        addEmpty: Boolean = true
    ): SelectableOptions<String> {
        // Labels are the samples wrapped in double quotes, so the value Text is listed under a
        // label that includes the quote characters.
        return SelectableOptions(
            name,
            listOf(
                "Text",
                "A little longer Text",
                "very very very very very very very very very very very very long Text",
            ).map {
                "\"${it}\"" to it
            }.let {
                // With addEmpty, the empty string is appended last under the unquoted label Empty
                // Text rather than under an empty pair of quotes.
                if (addEmpty) it.plus("Empty Text" to "") else it
            }).also {
            propertyList.add(it)
        }
    }

    abstract fun getHeaderText(): String

    fun getStringWithHtmlProperty(
        name: String,
        addEmpty: Boolean = true
    ): SelectableOptions<String> {
        // Uses the same samples and the same empty-text rule as getStringProperty, plus a fourth
        // sample whose HTML tags give bold, italic, underline, strike-through, line breaks and a
        // link.
        return SelectableOptions(
            name,
            listOf(
                "Text",
                "A little longer Text",
                "very very very very very very very very very very very very long Text",
                "<b>Bold</b> <i>Italic</i><br><br><u>Underlined</u> <s>Crossed out</s><br><br><a href=\"https://www.company.example\">link</a>",
            ).map {
                "\"${it}\"" to it
            }.let {
                if (addEmpty) it.plus("Empty Text" to "") else it
            }).also {
            propertyList.add(it)
        }
    }

    fun getColorProperty(name: String): SelectableOptions<Color3> {
        // There are exactly three colour options, in the order Red, Gray, Blue.
        return SelectableOptions(
            name,
            listOf(
                "Red" to Color3.Red,
                "Gray" to Color3.Gray,
                "Blue" to Color3.Blue,
            )
        ).also {
            propertyList.add(it)
        }
    }

    fun getDescriptiveProperty(description: String): SelectableOptions<Unit> {
        // Holds a single option, Unit, whose label is kotlin.Unit from Unit's toString. The
        // description is passed as the name and again after the false flag to the
        // SelectableOptions constructor.
        return SelectableOptions<Unit>(
            description,
            listOf(Unit).map {
                "$it" to it
            },
            false,
            description
        ).also {
            propertyList.add(it)
        }
    }

    /**
     * Labels come from each constant's toString, which is its declared name unless the enum
     * overrides toString. Options keep the order of enumValues, duplicates included.
     */
    fun <T : Enum<T>> getEnumProperty(name: String, enumValues: List<T>): SelectableOptions<T> {
        return SelectableOptions(
            name,
            enumValues.map {
                it.toString() to it
            }).also {
            propertyList.add(it)
        }
    }

    fun <T> getProperty(
        name: String,
        properties: List<Pair<String, T>>,
    ): SelectableOptions<T> {
        // Registers the caller's pairs unchanged, so labels and order are entirely up to the
        // caller.
        val selectableOptions = SelectableOptions(name, properties)
        propertyList.add(selectableOptions)
        return selectableOptions
    }

    fun getProgressProperty(
        name: String = "progress",
    ): SelectableOptions<Float?> {
        // Starts with null, labelled "null" by the string template, then thirteen fractions from 0
        // to 1 labelled with Kotlin's float text; for example, 0f becomes "0.0" and 0.25f becomes
        // "0.25".
        return SelectableOptions(
            name,
            listOf<Float?>(
                null,
                0f,
                0.1f,
                0.2f,
                0.25f,
                0.3f,
                0.4f,
                0.5f,
                0.6f,
                0.7f,
                0.75f,
                0.8f,
                0.9f,
                1f,
            ).map {
                "$it" to it
            }
        ).also {
            propertyList.add(it)
        }
    }

    fun getNullableStringProperty(
        name: String
    ): SelectableOptions<String?> {
        // null is wrapped in quotes like the texts, giving a quoted "null" label. The empty string
        // is added after it under the plain label Empty Text.
        return SelectableOptions(
            name,
            listOf<String?>(
                "Text",
                "A little longer Text",
                "very very very very very very very very very very very very long Text",
                null
            ).map {
                "\"${it}\"" to it
            }.plus(
                listOf("Empty Text" to "")
            )).also {
            propertyList.add(it)
        }
    }

    fun getTimeProperty(
        name: String = "time",
    ): SelectableOptions<TimeConfig> {
        // Four fixed TimeConfig samples that vary the text style. They combine a delay indicator,
        // shown as an icon or as red +2 text, with a real-time text, with both, and in one
        // end-aligned case.
        return SelectableOptions(
            name,
            listOf(
                "12:43 +2 BODY3 ICON align start" to TimeConfig(
                    text = plain("12:43"),
                    accessibilityText = "12:43 +2",
                    style = TimeTextStyle.BODY3,
                    delayIndicator = IconVariant(
                        resource = Color3.Red,
                        onlyIncludeIfRealTimeExists = false,
                    ),
                ),
                "12:43 +2 BODY3_EMPHASIS alignedEnd" to TimeConfig(
                    text = plain("12:43"),
                    accessibilityText = "12:43 +2",
                    style = TimeTextStyle.BODY3_EMPHASIS,
                    delayIndicator = TextVariant(
                        text = annotated("+2", Color3.Red, false, 2),
                        fontSize = TextSize.BODY3,
                    ),
                    alignedEnd = true,
                ),
                "12:43 12:48 BODY2_EMPHASIS" to TimeConfig(
                    text = plain("12:43"),
                    accessibilityText = "12:43 +2",
                    style = TimeTextStyle.BODY2_EMPHASIS,
                    realTime = RealTimeVariant(
                        text = plain("12:45"),
                        fontSize = RealTimeSize.BODY2,
                    ),
                ),
                "12:43 BODY3" to TimeConfig(
                    text = plain("12:43"),
                    accessibilityText = "12:43 +2",
                    style = TimeTextStyle.BODY3,
                    delayIndicator = TextVariant(
                        text = annotated("+2", Color3.Red, false, 2),
                        fontSize = TextSize.BODY3,
                    ),
                    realTime = RealTimeVariant(
                        text = plain("12:45"),
                        fontSize = RealTimeSize.BODY3,
                    ),
                ),
            )
        ).also {
            propertyList.add(it)
        }
    }

    fun getIconProperty(
        name: String,
    ): SelectableOptions<Int?> {
        // null comes first, so the unset case is the first option; the set case carries the
        // nxt_info drawable's resource id.
        return SelectableOptions(
            name,
            listOf(
                "not set" to null,
                "set" to R.drawable.nxt_info,
            ),
        ).also {
            propertyList.add(it)
        }
    }
}
