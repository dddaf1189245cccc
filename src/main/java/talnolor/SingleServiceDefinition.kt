/*
 * Each invoke looks up the SingleServiceDependency in the given scope and returns a new
 * SingleService built from it.
 */
package talnolor

class SingleServiceDefinition : TwoArgFunction<SingleScope, EventArgs, Any> {

    override fun invoke(singleScope: SingleScope, it: EventArgs): Any {
        val dependency = singleScope.get(SingleServiceDependency::class, null) as SingleServiceDependency
        return SingleService(dependency)
    }
}
