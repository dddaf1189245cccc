/*
 * Returns the value the owner's resolver gives for the record's key.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ItemExtractLambda(val owner: ItemOwner) : Lambda<Any?>(1), Function1<ItemRecord, Any?> {
    override fun invoke(p1: ItemRecord): Any? {
        return owner.resolver.resolve(p1.key)
    }
}
