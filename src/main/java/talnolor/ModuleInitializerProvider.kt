/*
 * Builds a ViewModelFactory with one initializer that creates ModuleViewModel through a
 * ModuleViewModelCreator bound to module.
 */
package talnolor

class ModuleInitializerProvider(val module: ViewModelLazy) : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory {
        val initializers = arrayOf(ViewModelInitializer(ModuleViewModel::class.java, ModuleViewModelCreator(module)))
        return ViewModelFactory(*initializers)
    }
}
