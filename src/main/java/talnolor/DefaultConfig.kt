/*
 * Defaults: a layer configurer that does nothing, and constraints built from 0, 0 and 15.
 */
package talnolor

@JvmField
val defaultConfigurer: Function1<LayerProperties, Unit> = NoOpConfigurer

@JvmField
val defaultConstraints: Long = ConstraintsFactory.create(0, 0, 15)

object NoOpConfigurer : Function1<LayerProperties, Unit> {
    override fun invoke(layer: LayerProperties) {
    }
}
