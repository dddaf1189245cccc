package de.talnolor.utils

import android.content.Context
import android.util.Log
import androidx.annotation.RawRes
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import de.talnolor.common.R
import de.talnolor.data.ConnectionPart
import de.talnolor.data.ConnectionRestriction
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.data.Product
import haf.ProductConfigs
import haf.ProductFilterLookup
import java.io.IOException
import java.io.InputStreamReader

/**
 * Provide access to kernel resources like mappings and translations.
 */
class KernelResourceProvider(
    private val context: Context
) {

    /**
     * The map is kept in the companion cache, so every provider instance shares one parse of the
     * raw resource.
     */
    private val productIconKeys by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        productIconKeysCache ?: loadIconKeys(R.raw.haf_prod_icon_keys).also {
            productIconKeysCache = it
        }
    }

    private val messageIconKeys by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        messageIconKeysCache ?: loadIconKeys(R.raw.haf_message_icon_keys).also {
            messageIconKeysCache = it
        }
    }

    /**
     * Find a matching icon resource key in the kernel translation within the provided [product] String.
     *
     * If found, the String represents a Kernel icon resource name for the translated key. For
     * simple lookup, use [getIconKey] instead.
     *
     * @param product the product to determine an icon for
     * @return the icon resource name, or null if not found.
     *
     * @see getIconKey
     */
    fun findProductIconKey(product: String?): String? {
        // Keys are matched trimmed and lowercased; a null product gives null.
        return product?.let { productIconKeys[it.trim().lowercase()] }
    }

    /**
     * Gets an icon key from [Product] object.
     *
     * For more Details see [getIconKey].
     *
     * @param product The [Product] to extract the details from.
     * @return The icon key like "prod_first_class"
     *
     * @see getIconKey
     */
    fun getIconKey(product: Product) = getIconKey(product.name, product.category, product.classes)

    /**
     * Gets an icon key from given values.
     *
     * The icon key will be translated from one of these values by the following order:
     * Product Icon Key Mappings:
     * 1. product: Original from TALNOLOR.
     * 2. productCat: Product category is used e.g. on bike segments.
     * 3. Extracted product: "leading lowercase character" might be the app product name
     * 4. icon key derived from classes
     *
     * @param product The product icon to find like "100 First Class".
     * @param productCat Product category - used e.g. on bike segments.
     * @param classes Product classes to determine an icon like 4, 8 or 16.
     * @returns The icon key like "prod_first_class"
     */
    fun getIconKey(product: String?, productCat: String?, classes: Int): String {
        // Each lookup is tried in turn and the first hit wins, e.g. "ICE 123" with no direct or
        // category match is retried as "ice". The empty string is returned when nothing matches.
        return findProductIconKey(product)
            ?: findProductIconKey(productCat)
            ?: product?.let { findProductIconKey(extractCategory(it)) }
            ?: getIconKeyFromClassMask(classes)
            ?: ""
    }

    fun getIconKey(sectionType: TalnolorDataTypes.ConSectionType): String {
        return findProductIconKey(sectionType.toString()) ?: ""
    }

    /**
     * Extract a descriptive string for problematic hints.
     *
     * Gets the problematic information from the [problematicSectionsInformation] and prepares a
     * hint for connections with restricted sections.
     *
     * Some sample parameters:
     * prefix: " (", separator: "; ", suffix ")"
     *
     * @return a composed string as [prefix] + information + [separator] + additional info + [suffix]
     * or filled according to missing information the prefix and suffix will be excluded if there
     * is no information parts.
     */
    fun getRestrictionDescription(
        problematicSectionsInformation: ConnectionRestriction?,
        sTimetableWithAlternativeSections: List<ConnectionPart>?,
        prefix: String = " (",
        separator: String = "; ",
        suffix: String = ")"
    ): String {
        val sectionsRangeInformation = if (problematicSectionsInformation != null &&
            sTimetableWithAlternativeSections != null
        ) {
            val builder = StringBuilder()

            val firstProblematicSectionIndex = problematicSectionsInformation.firstSectionIndex
            val lastProblematicSectionIndex = problematicSectionsInformation.lastSectionIndex

            // A negative first index means no range is known, so the range text stays empty.
            if (firstProblematicSectionIndex >= 0) {
                // When first and last cover every section, the range is left out.
                if (firstProblematicSectionIndex == 0 &&
                    lastProblematicSectionIndex == sTimetableWithAlternativeSections.size - 1
                ) {
                    // we don't want to print info if all section are affected
                    ""
                } else {
                    // The range is named by departure names only, e.g. "A → C" for sections 0 to 2
                    // whose departures are A and C; a single section shows one name.
                    builder.append(sTimetableWithAlternativeSections[firstProblematicSectionIndex].departure.name)
                    if (lastProblematicSectionIndex > firstProblematicSectionIndex) {
                        builder.append(" ").append(context.getString(R.string.haf_arrow_right)).append(" ")
                        builder.append(sTimetableWithAlternativeSections[lastProblematicSectionIndex].departure.name)
                    }
                    builder.toString()
                }
            } else {
                builder.toString()
            }
        } else {
            ""
        }

        val problemDescription =
            problematicSectionsInformation?.info?.text ?: ""

        // With neither range nor description, the result is empty, without prefix or suffix.
        if (sectionsRangeInformation.isEmpty() && problemDescription.isEmpty()) {
            return ""
        }

        // at least one part isn't empty
        return StringBuilder().apply {
            append(prefix)
            append(sectionsRangeInformation)
            // The separator appears only when both parts are present, e.g. " (A → C; closed)".
            if (sectionsRangeInformation.isNotEmpty() && problemDescription.isNotEmpty()) {
                append(separator)
            }
            append(problemDescription)
            append(suffix)
        }.toString()
    }

    /**
     * For a given product or message text detect which icon is to be used.
     */
    fun getMessageIconKey(messageText: String?): String? {
        return messageText?.let {
            // Unknown message texts fall back to "attr_info"; only null gives null.
            messageIconKeys[it.trim()] ?: "attr_info"
        }
    }

    /** Returns product icon key from a classes mask. */
    fun getIconKeyFromClassMask(classes: Int): String? {
        val product = ProductFilterLookup.findOptionByClassMask(
            ProductConfigs.getConfig(
                context,
                ProductConfigs.Type.DEFAULT
            ), classes
        )

        return product?.icon?.iconResource
    }

    /**
     * Determines if there is an icon for the given message text
     */
    fun hasMessageIcon(message: String?): Boolean {
        // Unlike getMessageIconKey, no fallback counts here, so this is true only for texts listed
        // in the mapping.
        return messageIconKeys.containsKey(message?.trim())
    }

    private fun loadIconKeys(@RawRes iconKeyMapping: Int): Map<String, String> {
        // A read or parse failure is logged and gives an empty map, which is then cached like a
        // real result.
        synchronized(this) {
            val json = try {
                InputStreamReader(context.resources.openRawResource(iconKeyMapping)).use {
                    JsonParser.parseReader(it)
                }
            } catch (e: IOException) {
                Log.e("IconKeyProvider", "could not parse icon key mapping", e)
                null
            } catch (e: JsonParseException) {
                Log.e("IconKeyProvider", "could not parse icon key mapping", e)
                null
            }

            // The JSON maps an icon key to an array of names; it is inverted to name → icon key. A
            // name listed under several keys keeps the last one.
            return (json as? JsonObject)
                ?.entrySet()
                ?.filter { it.value is JsonArray }
                ?.flatMap { entry ->
                    entry.value.asJsonArray.map { item ->
                        item.asString to entry.key
                    }
                }?.toMap() ?: emptyMap()
        }
    }

    companion object {

        /**
         * These caches are shared by all instances and are never cleared.
         */
        private var productIconKeysCache: Map<String, String>? = null
        private var messageIconKeysCache: Map<String, String>? = null

        /** @return all leading lowercase letters, "-" and characters above 'À' from a given string. */
        private fun extractCategory(unTrimmedLines: String): String {
            var i = 0
            val n = unTrimmedLines.length
            while (i < n) {
                val c = unTrimmedLines[i].lowercaseChar()
                // Stops at the first character that is not a-z (after lowercasing), "-" or above
                // 'À'. Digits and spaces stop it, e.g. "ice 12" gives "ice" and "123" gives "".
                if (!(('a' <= c && c < '{') || c == '-' || c > 'À')) {
                    break
                }
                i++
            }
            return unTrimmedLines.substring(0, i)
        }
    }
}
