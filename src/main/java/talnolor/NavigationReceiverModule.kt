/*
 * Registers NotificationActionBroadcastReceiver in the root scope as a factory-kind definition,
 * wrapped in a context-bound value, on the given module builder.
 */
package talnolor

import com.siemens.live.navigation.core.presentation.receiver.NotificationActionBroadcastReceiver

class NavigationReceiverModule : Function1<ModuleBuilder, Unit> {

    override fun invoke(module: ModuleBuilder) {
        // A new factory instance is created on each invoke call.
        val definition = NotificationReceiverFactory()
        val beanDefinition = BeanDefinition(
            ScopeQualifiers.root,
            NotificationActionBroadcastReceiver::class,
            null,
            definition,
            DefinitionKind.Factory,
        )

        val contextBoundValue = ContextBoundValue(beanDefinition)

        module.register(contextBoundValue)
    }
}
