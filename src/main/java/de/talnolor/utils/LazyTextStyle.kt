/*
 * Describes a text style that is only fixed once a resource resolver is given. It is either a
 * color chosen by the resolver's dark-mode flag, or an already resolved style returned unchanged.
 */
package de.talnolor.utils

import talnolor.LocalizedResourceResolver

sealed class LazyTextStyle {
    abstract fun resolve(resourceProvider: LocalizedResourceResolver): TextStyle?

    data class Color(val darkModeColor: Int?, val lightModeColor: Int?) : LazyTextStyle() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): TextStyle.Color? {
            return (if (resourceProvider.useDarkMode) darkModeColor else lightModeColor)
                ?.let { TextStyle.Color(it) }
        }
    }

    data class Resolved(val style: TextStyle) : LazyTextStyle() {
        override fun resolve(resourceProvider: LocalizedResourceResolver): TextStyle {
            return style
        }

    }
}
