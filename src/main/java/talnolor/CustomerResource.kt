/*
 * Declares a tree of Ktor resource classes for the customer endpoints under
 * /index.php/mobileService/customer, for use with Ktor's typed routing and requests instead of
 * string URLs. Most leaves take only a parent that defaults to a fresh CustomerResource, so they
 * can be built with no arguments. The storage branch adds path parameters, each filled from the
 * property of the same name. The classes hold no state beyond their parent link and path values.
 */
package talnolor

import io.ktor.resources.Resource

// Type-safe Ktor routes of the customer service; each nested resource builds its path on top of its parent.
// The serial names are pinned so the descriptors keep the resource class names they were created with.
@Resource(path = "/index.php/mobileService/customer")
@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource")
class CustomerResource {

    /**
     * The default parent means AccountDeletion() alone yields the full path below the customer
     * root; passing another CustomerResource changes nothing, since that class has no properties.
     */
    @Resource(path = "account_deletion/request")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.AccountDeletion")
    class AccountDeletion(
        public val parent: CustomerResource = CustomerResource()
    )

    @Resource(path = "/current")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.CustomerCurrent")
    class CustomerCurrent(
        public val parent: CustomerResource = CustomerResource()
    )

    @Resource(path = "/fields")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.CustomerDataFields")
    class CustomerDataFields(
        public val parent: CustomerResource = CustomerResource()
    )

    @Resource(path = "/save")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.CustomerDataSave")
    class CustomerDataSave(
        public val parent: CustomerResource = CustomerResource()
    )

    /**
     * One annotation may span several segments: this resolves to
     * .../customer/login/credentials/fields without any intermediate resource class.
     */
    @Resource(path = "/login/credentials/fields")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.CustomerLoginFields")
    class CustomerLoginFields(
        public val parent: CustomerResource = CustomerResource()
    )

    @Resource(path = "/login/credentials/save")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.CustomerLoginSave")
    class CustomerLoginSave(
        public val parent: CustomerResource = CustomerResource()
    )

    @Resource(path = "/personal_data_sync")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.CustomerPersonalDataSync")
    class CustomerPersonalDataSync(
        public val parent: CustomerResource = CustomerResource()
    )

    @Resource(path = "/password/reset")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.PasswordReset")
    class PasswordReset(
        public val parent: CustomerResource = CustomerResource()
    )

    @Resource(path = "/confirmation/email/send")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.ResendEmail")
    class ResendEmail(
        public val parent: CustomerResource = CustomerResource()
    )

    /**
     * Serial names in this branch are fixed strings that differ from the Kotlin class names, so
     * renaming Storages, Storage or their children leaves the descriptors unchanged.
     */
    @Resource(path = "/storages")
    @kotlinx.serialization.Serializable
    @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.STORAGES")
    class Storages(
        public val parent: CustomerResource = CustomerResource()
    ) {

        // storageName fills the {storageName} segment and has no default, so every Storage, and
        // hence every key or value resource, needs an explicit name; for example,
        // Storage(storageName = "cart") resolves to .../customer/storages/cart.
        @Resource(path = "/{storageName}")
        @kotlinx.serialization.Serializable
        @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.STORAGES.STORAGE")
        class Storage(
            public val parent: Storages = Storages(),
            public val storageName: String
        ) {

            /**
             * parent has no default because a Storage cannot be built without a name;
             * StorageKey(Storage(storageName = "cart"), key = "total") maps to
             * .../storages/cart/keys/total.
             */
            @Resource(path = "/keys/{key}")
            @kotlinx.serialization.Serializable
            @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.STORAGES.STORAGE.KEY")
            class StorageKey(
                public val parent: Storage,
                public val key: String
            )

            /**
             * Uses the same key parameter as StorageKey but sits under values rather than keys, so
             * the same key string addresses a separate path, for example
             * .../storages/cart/values/total.
             */
            @Resource(path = "/values/{key}")
            @kotlinx.serialization.Serializable
            @kotlinx.serialization.SerialName("de.rendavia.mobileservice.customer.resource.CustomerResource.STORAGES.STORAGE.VALUE")
            class StorageValue(
                public val parent: Storage,
                public val key: String
            )

        }

    }

}
