/*
 * Reads float attributes from a typed array only when the XML parser reports the named attribute,
 * and accumulates the array's changing-configuration flags into config on every read.
 */
package talnolor

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

data class AndroidVectorParser(val xmlParser: XmlResourceParser, var config: Int = 0) {
    private val floats = FloatBuffer(FloatArray(0b100_0000))

    fun getFloatAttribute(
        a: TypedArray,
        name: String,
        index: Int,
        defValue: Float
    ): Float = (if (xmlParser has name) a.getFloat(index, defValue) else defValue)
        .also { addConfigChanges(a.changingConfigurations) }

    /**
     * Merges flags with bitwise OR, so config only gains bits; e.g. 0b01 then 0b10 gives 0b11.
     */
    fun addConfigChanges(config: Int) {
        this.config = config or this.config
    }
}
