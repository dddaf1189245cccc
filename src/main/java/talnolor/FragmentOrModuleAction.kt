/*
 * Runs one of two actions chosen by kind. Kind 0 sends a settings result to the fragment manager,
 * and any other kind registers a context as a singleton in an instance registry. Both the argument
 * and the target are cast with as, so a type mismatch for the chosen kind throws
 * ClassCastException.
 */
package talnolor

import android.app.Application
import android.content.Context
import android.os.Bundle
import de.talnolor.utils.JsonParcel

class FragmentOrModuleAction(
    val kind: Int, val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when(kind) {
            0 -> {
                it as SettingsScreenResult
                target as CombinedMapSettingsScreen

                val supportFragmentManager = target.requireActivity().supportFragmentManager
                val value = target.trainPosSettingsFlow.value

                // The result is wrapped as a JSON parcel under the options key and passed with the
                // current trainPosSettingsFlow value.
                supportFragmentManager.m0(Bundle().apply {
                    putParcelable(
                        "de.talnolor.fragmentresult.OPTIONS",
                        JsonParcel(JsonParcel.Payload.FromSerializableX(it, SettingsScreenResult.serializer()))
                    )
                }, value)

                return Unit
            } // 0 : map settings to fragment

            else -> {
                it as InstanceRegistry
                target as Context

                // An Application is registered under Application::class and then also mapped to
                // Context::class, so it can be resolved as either type; a plain Context is
                // registered only as Context::class.
                if (target is Application) {
                    val bListener = ApplicationDefinition(target)

                    val factory = SingletonFactory(
                        BeanDefinition(
                            ScopeRegistry.rootScopeQualifier,
                            Application::class,
                            null, bListener,
                            DefinitionKind.Singleton
                        )
                    )

                    it.register(factory)
                    TypeMappingRegistrar.registerType(
                        KoinDefinition(it, factory),
                        Context::class
                    )
                } else {
                    val factory = SingletonFactory(
                        BeanDefinition(
                            ScopeRegistry.rootScopeQualifier,
                            Context::class,
                            null,
                            ContextProvider3(target),
                            DefinitionKind.Singleton
                        )
                    )

                    it.register(factory)
                } // not an Application
            } // else inject context
        } // when
        return Unit
    } // invoke invoker
} // FragmentOrModuleAction
