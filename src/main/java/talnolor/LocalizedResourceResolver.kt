/*
 * Presents one object for string lookups and display settings. Each string and plural call passes
 * its arguments straight to the AndroidResourceProvider. Each setting is read from the wrapped
 * SettingsResolver on every access.
 */
package talnolor

class LocalizedResourceResolver(
    private val stringResolver: AndroidResourceProvider,
    val localeHolder: LocaleHolder,
    val formatSettings: SettingsResolver
) : StringResolver, SettingsResolver {

    override fun getString(resId: ResourceId, formatArgs: List<Any>): String {
        return stringResolver.getString(resId, formatArgs)
    }

    override fun getString(res: StringResource, formatArgs: List<Any>): String {
        return stringResolver.getString(res, formatArgs)
    }

    override fun getPluralString(
        res: PluralStringResource,
        quantity: Int,
        formatArgs: List<Any>
    ): String {
        return stringResolver.getPluralString(res, quantity, formatArgs)
    }

    override fun getPluralString(
        resId: ResourceId,
        quantity: Int,
        formatArgs: List<Any>
    ): String {
        return stringResolver.getPluralString(resId, quantity, formatArgs)
    }

    /**
     * These are getters, not stored copies, so a change in formatSettings shows on the next read.
     */
    override val useDarkMode: Boolean
        get() = formatSettings.useDarkMode

    override val imperialLengthUnits: Boolean
        get() = formatSettings.imperialLengthUnits

    override val decimalSeparator: String
        get() = formatSettings.decimalSeparator

    override val use24HourFormat: Boolean
        get() = formatSettings.use24HourFormat

}
