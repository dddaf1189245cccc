/*
 * Supplies the view-model store owner through MapScreenOwnerLambda, so the MapFragment acts as
 * owner.
 */
package talnolor

import kotlin.Unit
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerLambda(private val ownerProducer: MapScreenOwnerLambda) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
