/*
 * Minimal XmlModel.HasValue implementation holding one mutable string, initially null.
 */
package talnolor

class ValueHolder : XmlModel.HasValue {
    override var value: String? = null
}
