/*
 * Builds InstructionUiModelMappers from the DependencyScope in the first argument, resolving all
 * five values through scope.get().
 */
package talnolor

class ResolvedDependenciesFactory : TwoArgFunction {
    override fun invoke(key: Any?, bundle: Any?): Any? {
        val scope = key as DependencyScope
        return InstructionUiModelMappers(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
