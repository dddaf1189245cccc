/*
 * Resolves a font request to a ready typeface or to an in-progress load. For a FontListFamily it
 * narrows the family's fonts by weight and style. It then walks the narrowed list in order, using
 * cached or synchronously loaded typefaces and collecting uncached fonts of type 2 as pending. If
 * anything is pending, FontListAdapter.load is launched in the resolver's scope with the first
 * usable typeface and the callback passed to invoke. Every other family is served by the compat
 * selector's strategy.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class FontLoadLambda(
    val resolver: FontResolver,
    val request: FontRequest
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The argument must be a one-parameter function; it is handed to FontListAdapter and is
        // not called here.
        @Suppress("UNCHECKED_CAST")
        val onLoaded = p1 as (Any?) -> Any?
        val adapter = resolver.scopeHolder
        val loader = resolver.loader
        val fallback = resolver.fallback
        val family = request.fontFamily
        var result: FontResult? = null
        // result stays null for other family types, which sends them to the platform branch at the
        // end.
        if (family is FontListFamily) {
            var fonts: List<CounterSource> = family.fonts
            val weight = request.fontWeight
            val style = request.style
            var list = ArrayList<CounterSource>(fonts.size)
            for (i in 0 until fonts.size) {
                val font = fonts[i]
                // Only fonts whose source equals the requested weight and whose length equals the
                // requested style match exactly; the weight search below runs only if none do.
                if (font.source == weight && font.length == style) {
                    list.add(font)
                }
            }
            if (list.isEmpty()) {
                val sameStyle = ArrayList<CounterSource>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    if (font.length == style) {
                        sameStyle.add(font)
                    }
                }
                // If no font has the requested style, the whole family list is kept and only
                // weight decides.
                if (sameStyle.isNotEmpty()) {
                    fonts = sameStyle
                }
                val target = weight.weight
                // Color4 values are compared directly, so requests lighter than Normal, heavier
                // than Medium and those in between take different branches.
                if (weight < Color4.Normal) {
                    // Light weights prefer the closest lighter font
                    var below: Color4? = null
                    var above: Color4? = null
                    // Example: target 300 with fonts at 200, 400 and 500 gives below 200 and above
                    // 400, so 200 is chosen. An exact weight match sets both bounds and stops the
                    // scan.
                    for (i in 0 until fonts.size) {
                        val candidate = fonts[i].source
                        if (candidate.weight < target) {
                            if (below == null || candidate.weight > below.weight) {
                                below = candidate
                            }
                        } else {
                            if (candidate.weight <= target) {
                                below = candidate
                                above = candidate
                                break
                            }
                            if (above == null || candidate.weight < above.weight) {
                                above = candidate
                            }
                        }
                    }
                    // If no font is lighter, the closest heavier one is used. If the list is
                    // empty, match is null and list ends up empty too.
                    val match = below ?: above
                    list = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (font.source == match) {
                            list.add(font)
                        }
                    }
                } else if (weight > Color4.Medium) {
                    // Bold weights prefer the closest heavier font
                    var below: Color4? = null
                    var above: Color4? = null
                    for (i in 0 until fonts.size) {
                        val candidate = fonts[i].source
                        if (candidate.weight < target) {
                            if (below == null || candidate.weight > below.weight) {
                                below = candidate
                            }
                        } else {
                            if (candidate.weight <= target) {
                                below = candidate
                                above = candidate
                                break
                            }
                            if (above == null || candidate.weight < above.weight) {
                                above = candidate
                            }
                        }
                    }
                    // Example: target 700 with fonts at 400, 600 and 900 gives below 600 and above
                    // 900, so 900 wins. 600 is used only when nothing heavier exists.
                    val match = above ?: below
                    list = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (font.source == match) {
                            list.add(font)
                        }
                    }
                } else {
                    // Regular weights first look at fonts up to medium, then at heavier ones
                    val medium = Color4.Medium
                    var below: Color4? = null
                    var above: Color4? = null
                    for (i in 0 until fonts.size) {
                        val candidate = fonts[i].source
                        // Only fonts no heavier than Medium are considered here, and the nearest
                        // one at or above the target is preferred over a lighter one.
                        if (candidate.weight <= medium.weight) {
                            if (candidate.weight < target) {
                                if (below == null || candidate.weight > below.weight) {
                                    below = candidate
                                }
                            } else {
                                if (candidate.weight <= target) {
                                    below = candidate
                                    above = candidate
                                    break
                                }
                                if (above == null || candidate.weight < above.weight) {
                                    above = candidate
                                }
                            }
                        }
                    }
                    val match = above ?: below
                    list = ArrayList(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (font.source == match) {
                            list.add(font)
                        }
                    }
                    // An empty list here means no font is at or below Medium. Since the target is
                    // at most Medium, every remaining candidate is at or above it, so this picks
                    // the lightest font at or above Medium.
                    if (list.isEmpty()) {
                        val lowerBound: Color4? = Color4.Medium
                        var lower: Color4? = null
                        var upper: Color4? = null
                        for (i in 0 until fonts.size) {
                            val candidate = fonts[i].source
                            if (lowerBound == null || candidate.weight >= lowerBound.weight) {
                                if (candidate.weight < target) {
                                    if (lower == null || candidate.weight > lower.weight) {
                                        lower = candidate
                                    }
                                } else {
                                    if (candidate.weight <= target) {
                                        lower = candidate
                                        upper = candidate
                                        break
                                    }
                                    if (upper == null || candidate.weight < upper.weight) {
                                        upper = candidate
                                    }
                                }
                            }
                        }
                        val heavierMatch = upper ?: lower
                        list = ArrayList(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (font.source == heavierMatch) {
                                list.add(font)
                            }
                        }
                    }
                }
            }
            val fontLoader = adapter.source
            val size = list.size
            var pending: MutableList<CounterSource>? = null
            var index = 0
            var resolved: Result2Pair<MutableList<CounterSource>?, Any?>
            // Fonts are tried in list order and the first usable typeface ends the loop. Running
            // off the end yields the fallback typeface, still paired with any pending fonts.
            while (true) {
                if (index >= size) {
                    resolved = Result2Pair(pending, fallback.invoke(request))
                    break
                }
                val font = list[index]
                when (font.offset) {
                    0 -> {
                        // Blocking fonts fall back to the default typeface when loading fails
                        val entry = synchronized(fontLoader.lock) {
                            val key = FontLoader.Key(font, null)
                            fontLoader.primaryCache.get(key) ?: fontLoader.secondaryCache.get(key)
                        }
                        val typeface: Any?
                        if (entry != null) {
                            typeface = entry.value
                        } else {
                            typeface = try {
                                loader.loadFontBlocking(font)
                            } catch (e: Exception) {
                                fallback.invoke(request)
                            }
                            // The loaded or fallback typeface is stored so that the next request
                            // for this font hits the cache.
                            FontLoader.store(fontLoader, font, loader, typeface)
                        }
                        // This branch always breaks, so fonts after a type 0 font are never
                        // examined.
                        val synthesized = FontSynthesizer.synthesize(
                            request.synthesis,
                            typeface ?: fallback.invoke(request),
                            font,
                            request.fontWeight,
                            request.style
                        )
                        resolved = Result2Pair(pending, synthesized)
                        break
                    }
                    1 -> {
                        // Optional fonts are skipped when they cannot be loaded
                        val entry = synchronized(fontLoader.lock) {
                            val key = FontLoader.Key(font, null)
                            fontLoader.primaryCache.get(key) ?: fontLoader.secondaryCache.get(key)
                        }
                        val typeface: Any?
                        if (entry != null) {
                            typeface = entry.value
                        } else {
                            // A failed load becomes null and is still passed to store; a cached
                            // entry whose value is null is skipped the same way.
                            typeface = runCatching { loader.loadFontBlocking(font) }.getOrNull()
                            FontLoader.store(fontLoader, font, loader, typeface)
                        }
                        if (typeface == null) {
                            index++
                            continue
                        }
                        val synthesized = FontSynthesizer.synthesize(
                            request.synthesis,
                            typeface,
                            font,
                            request.fontWeight,
                            request.style
                        )
                        resolved = Result2Pair(pending, synthesized)
                        break
                    }
                    2 -> {
                        // Async fonts that are not cached yet are collected for later loading
                        val key = FontLoader.Key(font, null)
                        val entry = synchronized(fontLoader.lock) {
                            fontLoader.primaryCache.get(key) ?: fontLoader.secondaryCache.get(key)
                        }
                        // Uncached async fonts do not stop the walk. Only fonts listed before the
                        // first usable typeface end up in pending.
                        if (entry == null) {
                            if (pending == null) {
                                pending = mutableListOf(font)
                            } else {
                                pending.add(font)
                            }
                            index++
                            continue
                        }
                        val typeface = entry.value
                        // A cached entry with a null value is skipped.
                        if (typeface == null) {
                            index++
                            continue
                        }
                        val synthesized = FontSynthesizer.synthesize(
                            request.synthesis,
                            typeface,
                            font,
                            request.fontWeight,
                            request.style
                        )
                        resolved = Result2Pair(pending, synthesized)
                        break
                    }
                    else -> throw IllegalStateException("Unknown font type $font")
                }
            }
            val pendingFonts = resolved.first
            val initial = resolved.second
            // With nothing pending, the initial typeface is final.
            if (pendingFonts == null) {
                result = FontResult.Ready(initial, true)
            } else {
                val asyncLoader = FontListAdapter(pendingFonts, initial, request, adapter.source, onLoaded, loader)
                // UNDISPATCHED runs load on the current thread up to its first suspension before
                // launch returns, so the Loading result wraps an adapter that has already started.
                adapter.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    asyncLoader.load()
                }
                result = FontResult.Loading(asyncLoader)
            }
        }
        if (result == null) {
            val selector = resolver.compatSelector
            val fallbackRequest = request
            val fallbackFamily = fallbackRequest.fontFamily
            // A null family or a GenericFamily gets the platform default for the requested weight
            // and style.
            val isDefault = fallbackFamily == null || fallbackFamily is GenericFamily
            val platform = selector.strategy
            val style = fallbackRequest.style
            val weight = fallbackRequest.fontWeight
            val ready: FontResult? = when {
                isDefault -> FontResult.Ready(platform.createDefault(weight, style), true)
                fallbackFamily is DisplayItem -> FontResult.Ready(platform.createNamed(fallbackFamily, weight, style), true)
                // A LoadedFontFamily must carry a typeface holder; a null one throws a
                // NullPointerException.
                fallbackFamily is LoadedFontFamily -> {
                    val holder = fallbackFamily.typeface
                        ?: throw NullPointerException(
                            "null cannot be cast to non-null type androidx.compose.ui.text.platform.AndroidTypeface"
                        )
                    FontResult.Ready(holder.nativeTypeface, true)
                }
                else -> null
            }
            // Family types not matched above fail with IllegalStateException instead of returning
            // null.
            result = ready ?: throw IllegalStateException("Could not load font")
        }
        return result
    }
}
