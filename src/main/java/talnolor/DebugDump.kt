/*
 * Builds named dump sections that collect "key: value" text entries; addValue and addInt return
 * the section, so calls can be chained.
 */
package talnolor

internal object DebugDump {
    fun section(sectionName: String): DumpSection = DumpSection(sectionName)

    class DumpSection(val name: String) : DumpItem() {
        private val entries = arrayListOf<String>()

        fun addValue(value: Any, key: String): DumpItem {
            entries.add("$key: $value")
            return this
        }

        fun addInt(i: Int, key: String): DumpItem {
            // The number is turned into text first, so the entry matches addValue given that text.
            return addValue(i.toString(), key)
        }

        fun print() {
            // Starts a trace under the section name.
            DeviceUtils.beginTrace("$name")
        }
    }

    class DumpSeparator: DumpItem()
    abstract class DumpItem
}
