/*
 * A definition function that returns a new TransportItemMapper on every call, ignoring scope and
 * parameters.
 */
package talnolor

class ServiceDefinition3 : Function2<DependencyScope, DefinitionParameters, TransportItemMapper> {
  override fun invoke(scope: DependencyScope, parameters: DefinitionParameters) = TransportItemMapper()
}
