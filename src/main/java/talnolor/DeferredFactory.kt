/*
 * Builds one of four objects on demand, chosen by mArg1, with mArg2 cast to the type that branch
 * needs, so a mismatched mArg2 throws ClassCastException only when invoked.
 */
package talnolor

import android.os.Bundle
import de.talnolor.data.ticketing.EntitlementsDatabase_Impl
import de.talnolor.map.viewmodel.MapViewModel

class DeferredFactory(private val mArg1: Int, private val mArg2: Any?) : () -> Any? {
    override fun invoke(): Any? {
       return when(mArg1) {
           0 -> EntitlementDao(mArg2 as EntitlementsDatabase_Impl)
           1 -> (mArg2 as String).getString()
           // The cast to MainMapScreen lets lazyArguments be read directly, and the Bundle may be
           // null.
           2 -> MapViewModel.create(mArg2 as MainMapScreen, mArg2.lazyArguments.value as Bundle?)
           else -> {
               // Any mArg1 other than 0, 1 or 2 lands here.
               val source = mArg2 as ThumbnailSource
               markTrace()
               // The producer chain starts from a fresh local file fetch producer and is wrapped
               // to hand off through the source's handoffQueue.
               source.buildSequence(source.producerFactory.newLocalFileFetchProducer()).let { producer ->
                   HandoffProducer(producer, source.handoffQueue)
               }
           }
       }
    }
}
