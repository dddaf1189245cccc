/*
 * Turns shared string and plural keys into localized Android text. Keyed calls first map the key
 * to a ResourceId through the overridable id methods, which by default prepend the key prefix to
 * the key name. They then hand off to the ResourceId overloads, which resolve a name to a numeric
 * id at runtime and format the text with the given arguments. A missing resource is logged and
 * answered with the key's text instead of an exception.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

open class AndroidResourceProvider(
    private val context: Context,
    private val resourceKeyPrefix: String = ""
) : StringResolver {

    /** The resource of a shared plural key: by default the one named with the key prefix. */
    @SuppressLint("DiscouragedApi")
    open fun pluralResourceId(pluralStringResource: PluralStringResource): ResourceId =
        ResourceId.NameResourceId("$resourceKeyPrefix${pluralStringResource.name}")

    /** The resource of a shared string key: by default the one named with the key prefix. */
    open fun stringResourceId(stringResource: StringResource): ResourceId =
       ResourceId.NameResourceId( "$resourceKeyPrefix${stringResource.name}")

    override fun getPluralString(res: PluralStringResource, count: Int, formatArgs: List<Any>): String =
        getPluralString(pluralResourceId(res), count, formatArgs)

    @SuppressLint("DiscouragedApi")
    override fun getPluralString(resId: ResourceId, count: Int, formatArgs: List<Any>): String {
        val resourceId = when (resId) {
            is ResourceId.IntResourceId -> resId.id
            is ResourceId.NameResourceId -> {
                // getIdentifier returns 0 when the app package has no plurals resource of that
                // name.
                context.resources.getIdentifier(resId.name, "plurals", context.packageName)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Zero is never a valid resource id, so it marks a failed lookup; an IntResourceId holding
        // 0 also lands here.
        if (resourceId == 0) {
            Log.e("AndroidResourceProvider", "Plural string resource not found: $resId, falling back to key")
            return resId.key.toString()
        }
        // count only selects the plural form, so formatArgs must also carry the number if the text
        // shows it.
        return context.resources.getQuantityString(
            resourceId,
            count,
            *formatArgs.toTypedArray()
        )
    }

    override fun getString(res: StringResource, formatArgs: List<Any>): String  =
        getString(stringResourceId(res), formatArgs)

    @SuppressLint("DiscouragedApi")
    override fun getString(resId: ResourceId, formatArgs: List<Any>): String {
        val resourceId = when (resId) {
            is ResourceId.IntResourceId -> resId.id
            is ResourceId.NameResourceId -> {
                context.resources.getIdentifier(resId.name, "string", context.packageName)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        if (resourceId == 0) {
            Log.e("AndroidResourceProvider", "String resource not found: $resId, falling back to key")
            return resId.key.toString()
        }
        return (context.getString(resourceId, *formatArgs.toTypedArray()))
    }
}
