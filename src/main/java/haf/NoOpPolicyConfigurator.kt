/*
 * Configurator that leaves the given XmlPolicy.Builder unchanged.
 */
package haf

class NoOpPolicyConfigurator : (XmlPolicy.Builder) -> Unit {

    override fun invoke(builder: XmlPolicy.Builder) {}
}
