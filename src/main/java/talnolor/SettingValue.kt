/*
 * A closed setting-value type holding either a String or an Int.
 */
package talnolor

sealed class SettingValue {

    abstract val value: Any

    data class AsString(override val value: String) : SettingValue()

    data class AsInt(override val value: Int) : SettingValue()
}
