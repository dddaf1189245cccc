/*
 * Creates an InstanceRegistry with 0, runs the declaration on it, then returns it.
 */
package talnolor

public fun build(moduleDeclaration: UnaryFunction<InstanceRegistry, Unit>): InstanceRegistry {
    val module = InstanceRegistry(0)
    moduleDeclaration.invoke(module)
    return module
}
