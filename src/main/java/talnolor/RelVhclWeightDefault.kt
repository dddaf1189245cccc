/*
 * Property that reads and writes the wrapped EcoParams' _relVhclWeight field.
 */
package talnolor

class RelVhclWeightDefault(val ecoParams: EcoParams) {
    var value: Int
        get() = ecoParams._relVhclWeight
        set(value) {
            ecoParams._relVhclWeight = value
        }
}
