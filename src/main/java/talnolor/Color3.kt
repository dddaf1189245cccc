package talnolor

import androidx.compose.ui.graphics.Color

/**
 * Compose colours kept as packed Long values (the bits of [Color.value]) by the design system's
 * colour holders: equality and text come from [Color] itself, under the names their callers use.
 */
object Color3 {
    /** The unset colour ([Color.Unspecified]) that the colour holders start from. */
    @JvmField
    val defaultColor: Long = Color.Unspecified.value.toLong()

    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    @JvmStatic
    fun isSame(a: Long, b: Long): Boolean = areEqual(a, b)

    @JvmStatic
    fun isEqual(a: Long, b: Long): Boolean = areEqual(a, b)

    @JvmStatic
    fun valueEquals(a: Long, b: Long): Boolean = areEqual(a, b)

    @JvmStatic
    fun valuesEqual(a: Long, b: Long): Boolean = areEqual(a, b)

    @JvmStatic
    fun colorEquals(a: Long, b: Long): Boolean = areEqual(a, b)

    @JvmStatic
    fun describe(color: Long): String = Color(color.toULong()).toString()

    @JvmStatic
    fun asString(color: Long): String = describe(color)

    @JvmStatic
    fun format(color: Long): String = describe(color)

    @JvmStatic
    fun toDisplayString(color: Long): String = describe(color)

    @JvmStatic
    fun toColorString(color: Long): String = describe(color)

    @JvmStatic
    fun toString(color: Long): String = describe(color)
}
