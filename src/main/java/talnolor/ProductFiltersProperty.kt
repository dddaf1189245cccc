/*
 * Property reference to ServerInfo.productFilters, shared through INSTANCE.
 */
package talnolor

import de.talnolor.model.ServerInfo
import kotlin.jvm.internal.PropertyReference1Impl

class ProductFiltersProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A null receiver, or one that is not a ServerInfo, makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as ServerInfo).productFilters

    companion object {
        val INSTANCE = ProductFiltersProperty(
            ServerInfo::class.java, "productFilters",
            "getProductFilters()Ljava/util/List;", 0
        )
    }
}
