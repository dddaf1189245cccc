package de.talnolor.utils

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import talnolor.SerializerAnnotation
import talnolor.StringListJoiner

@SerializerAnnotation
sealed class Text {
    @SerializerAnnotation
    class FromResource(@StringRes private val resId: Int, vararg val formatArgs: Any) : Text() {
        override fun get(context: Context): String {
            // Format args that are themselves Text are resolved first, so nested texts localize
            // with the same context.
            return context.getString(resId, *resolveArgs(context, formatArgs))
        }
    }

    @SerializerAnnotation
    class FromString(val raw: CharSequence) : Text() {
        override fun get(context: Context) = raw
    }

    @SerializerAnnotation
    class FromPlurals(@PluralsRes private val pluralResId: Int, private val quantity: Int, vararg val formatArgs: Any) : Text() {
        override fun get(context: Context): String {
            // Quantity picks the plural form only; it is not passed as a format arg unless also
            // listed in formatArgs.
            return context.resources.getQuantityString(pluralResId, quantity, *resolveArgs(context, formatArgs))
        }
    }

    /**
     * Not annotated for serialization, unlike its siblings, since it holds a function value.
     */
    class Combine(vararg val parts: Text, val transform: (Context, List<CharSequence>) -> CharSequence = StringListJoiner()) : Text() {
        override fun get(context: Context): CharSequence {
            // Parts are resolved in array order and handed to the transform as one list.
            return transform(context, parts.map { it.get(context) })
        }
    }

    @SerializerAnnotation
    data object Empty : Text() {
        override fun get(context: Context): String = ""
    }

    /**
     * Provides localized text.
     * This is usually equivalent to calling [Context.getString(int)], but implementations may react to configuration changes.
     * @param context The context to use, to get strings from.
     * @return The localized string.
     */
    abstract fun get(context: Context): CharSequence

    companion object {
        private fun resolveArgs(context: Context, args: Array<out Any>): Array<Any> {
            // Non-Text args pass through unchanged; an empty args array yields an empty array.
            return args.map { if (it is Text) it.get(context) else it }.toTypedArray()
        }
    }
}

/** The text of this string resource, formatted with [formatArgs] when it is shown. */
fun @receiver:StringRes Int.asText(vararg formatArgs: Any): Text = Text.FromResource(this, *formatArgs)

/** This text followed by [other], with nothing between them. */
operator fun Text.plus(other: Text): Text = Text.Combine(this, other)
