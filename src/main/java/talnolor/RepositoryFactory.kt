/*
 * Creates a ServiceRepository around the Service2 resolved from the given dependency scope.
 */
package talnolor

class RepositoryFactory : (DependencyScope, DependencyParameters) -> ServiceRepository {
	override operator fun invoke(scope: DependencyScope, parameters: DependencyParameters): ServiceRepository =
		ServiceRepository(scope.resolve(Service2::class, null) as Service2)
}
