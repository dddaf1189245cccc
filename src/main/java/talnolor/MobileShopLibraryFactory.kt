/*
 * Invoking kind 0 fills the provider registry before building the library. The loading indicator
 * provider gets an object reference that is filled with the built library only after construction,
 * so the provider and the returned value share one instance.
 */
package talnolor

import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

// Kind 0 registers the component providers and creates the library; any other kind gives the ticket map serializer.
class MobileShopLibraryFactory(private val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {

            0 -> {
                val className = MobileShopLibrary::class.java

                // The reference starts out holding null and is set only at the end, so the
                // provider registered below holds a handle to the library before it exists.
                val obyectForName = Ref.ObjectRef<Any?>()

                val provider = LoadingIndicatorVisibility(1, obyectForName)

                // Every registration happens before MobileShopLibraryImpl is constructed, so the
                // registry already holds all six providers when the implementation is created.
                ProviderRegistry.register(className, provider)

                val registry_register = MobileShopLibraryImpl::class.java
                val registry_registry = MobileShopLibraryProvider()

                ProviderRegistry.register(registry_register, registry_registry)

                val registry_register2 = MainComponent::class.java
                val registry_registry2 = MainComponentGetter()

                ProviderRegistry.register(registry_register2, registry_registry2)

                val registry_register3 = ServiceComponent::class.java
                val registry_registry3 = ServiceComponentProvider()

                ProviderRegistry.register(registry_register3, registry_registry3)

                val registry_register4 = SyncComponent::class.java
                val registry_registry4 = SyncComponentProvider()


                ProviderRegistry.register(registry_register4, registry_registry4)
                val registry_register5 = HandlersHolder::class.java
                val registry_registry5 = HandlersHolderProvider()

                ProviderRegistry.register(registry_register5, registry_registry5)


                val mobileShopLibraryImpl = MobileShopLibraryImpl(
                    FactoryProvider()
                )

                // Filling the reference links the earlier registered provider to this exact
                // instance, which is also the value returned.
                obyectForName.element = mobileShopLibraryImpl
                mobileShopLibraryImpl

            }

            else -> {
                // This branch returns directly, giving a serializer for a map from string keys to
                // ticket DTOs.
                return MapSerializer(String.serializer(), TicketDto.serializer())
            }
        }
    }


}
