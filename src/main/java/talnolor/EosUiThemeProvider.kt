/*
 * Builds a Compose theme from Android XML theme attributes. EosUiTheme works out a cache key for
 * the context's current theme and reads the ComposeEosUiTheme styleable into colors through
 * remember, so the attributes are read again only when that key changes. The colors, a light/dark
 * flag and typography are then passed to EosTheme. The key comes from the hidden
 * Resources.Theme.getKey method, which is looked up by reflection and kept in two shared fields.
 * If the lookup or the call fails, the Theme object itself is the key. readTheme turns each
 * attribute into a color through readColor and takes background and surface from fixed light or
 * dark palettes.
 */
package talnolor

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import androidx.annotation.StyleableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.getColorOrThrow
import de.rendavia.ui.compose.R
import java.lang.reflect.Method

/**
 * The reflection result lives in this object, so every EosUiTheme call in the process shares one
 * lookup instead of repeating it.
 */
object EosUiThemeProvider
{
        // Set only when the lookup succeeded; while it is null, every call uses the Theme object
        // as cache key.
        @JvmField
        var getKeyMethod: Method? = null
        // Becomes true after the first lookup attempt, whether it succeeded or not, so a failed
        // lookup is not retried on each composition.
        @JvmField
        var reflectionChecked = false
        
        // Maps one styleable attribute to a Compose Color. An attribute the theme leaves undefined
        // gives Color.Unspecified, because getColorOrThrow is reached only after hasValue returns
        // true.
        fun readColor(array: TypedArray, @StyleableRes index: Int): Color
        {
                return if (array.hasValue(index)) Color(array.getColorOrThrow(index)) else Color.Unspecified
        }
        
        // The context defaults to LocalContext.current, so the colors follow the theme of the
        // context the composition runs in, and content is rendered inside EosTheme.
        @Composable
        fun EosUiTheme(context: Context = LocalContext.current, content: @Composable () -> Unit)
        {
                // The hidden Theme.getKey() identifies the current theme and is used as cache key for the
                // theme values. If it is not available, the theme object itself is used as cache key.
                val theme = context.getTheme()
                // The reflective lookup runs only while reflectionChecked is false; later calls go
                // straight to reusing getKeyMethod.
                if (!reflectionChecked)
                {
                        // Only ReflectiveOperationException is caught, for example
                        // NoSuchMethodException on a platform whose Theme has no getKey.
                        try
                        {
                                // getDeclaredMethod also finds non-public methods declared on
                                // Theme itself, and setAccessible is needed before such a method
                                // can be invoked.
                                val getKey = Resources.Theme::class.java.getDeclaredMethod("getKey")
                                getKey.setAccessible(true)
                                // Assigned only after setAccessible has returned, so a stored
                                // method has already been made accessible.
                                getKeyMethod = getKey
                        } catch (e: ReflectiveOperationException)
                        {
                                // Getting key is not supported, the theme object is used instead.
                        }
                        // Also set after a caught failure, which leaves getKeyMethod null and
                        // makes the theme object the key from then on.
                        reflectionChecked = true
                }
                // Copied into a local so that the null check below smart-casts it for invoke.
                val getKey = getKeyMethod
                var themeKey: Any? = null
                // Without a looked-up method, themeKey stays null and the fallback below picks the
                // theme object.
                if (getKey != null)
                {
                        themeKey = try
                        {
                                // A failure when invoking falls back to null, so the fallback on
                                // the next line uses the theme object instead.
                                getKey.invoke(theme)
                        } catch (e: ReflectiveOperationException)
                        {
                                null
                        }
                }
                // The elvis operator picks the getKey result whenever it is non-null; only a
                // missing method or a failed invoke leads to context.getTheme().
                val cacheKey: Any = themeKey ?: context.getTheme()
                // remember keeps the values across recompositions while cacheKey stays equal. A
                // key that is not equal, for example one from a different theme, runs the block
                // again and rereads every attribute.
                val eosUiTokens: EosUiThemeValues = remember(cacheKey) {
                    // Called without an AttributeSet, obtainStyledAttributes resolves the
                    // attributes from the context's theme alone.
                    val array: TypedArray = context.obtainStyledAttributes(
                        R.styleable.ComposeEosUiTheme
                    )
                    // A theme that does not define isLightTheme is treated as light, so the light
                    // background and surface are chosen.
                    val isLight = array.getBoolean(
                        R.styleable.ComposeEosUiTheme_isLightTheme,
                        true
                    )
                    // readTheme only reads from the array and leaves recycling to this caller.
                    val themeValues = readTheme(array, isLight)
                    // Recycling has to come after all reads, because a recycled TypedArray must
                    // not be used again.
                    array.recycle()
                    themeValues
                }
                // Typography is built from a fixed argument rather than from the attributes read
                // above, so only the colors and the light flag depend on the XML theme.
                EosTheme(
                    eosUiTokens.colors,
                    eosUiTokens.isLight,
                    EosUiTypography(0),
                    content = { content() },
                )
        }
        
        // The returned values hold the colors and the light flag that EosUiTheme remembers per
        // cache key.
        private fun readTheme(array: TypedArray, isLight: Boolean): EosUiThemeValues
        {
                // EosUiColors receives its arguments by position, so the order of the entries
                // decides which field gets each attribute, and moving or inserting one shifts
                // every later color. Background and surface are not read from the theme. isLight
                // picks them from LightThemeColors or DarkThemeColors; isLight false, for example,
                // gives DarkThemeColors.background and DarkThemeColors.surface.
                val colors =
                    EosUiColors(
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorPrimary
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorPrimaryVariant
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorPrimary400
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorPrimary200
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorPrimary100
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnPrimary
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorSecondary
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnSecondary
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorGrey100
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorGrey200
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorGrey300
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorGrey400
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorGrey500
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorGrey600
                        ),
                        if (isLight) LightThemeColors.background else DarkThemeColors.background,
                        if (isLight) LightThemeColors.surface else DarkThemeColors.surface,
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorFontPrimary
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorFontSecondary
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorSuccess
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorSuccessContainer
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnSuccessContainer
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorSuccessStackTop
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorSuccessStackBottom
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorWarning
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorWarningContainer
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnWarningContainer
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorWarningStackTop
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorWarningStackBottom
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorError
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorErrorContainer
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnErrorContainer
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorFavorites
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportICE
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportICE
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportRE
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportRE
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportTrain
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportTrain
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportSubway
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportSubway
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportTram
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportTram
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportBus
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportBus
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportTaxi
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportTaxi
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportFerry
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportFerry
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorTransportBike
                        ),
                        readColor(
                            array,
                            R.styleable.ComposeEosUiTheme_eosUiColorOnTransportBike
                        ),
                    )
                // isLight is kept next to the colors so that EosUiTheme can pass the same flag to
                // EosTheme that chose the background and surface here.
                return EosUiThemeValues(colors, isLight)
        }
}
