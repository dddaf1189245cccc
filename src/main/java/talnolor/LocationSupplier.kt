/*
 * Builds one of two objects on each invoke, chosen by type: 0 casts receiver to
 * CurrentPositionFragment and returns a CurrentPositionResolver; any other value casts it to
 * ProducerSequences and returns a BranchProducer. A receiver of the wrong class throws
 * ClassCastException.
 */
package talnolor

import android.content.ContentResolver
import de.talnolor.utils.CurrentPositionResolver
import java.util.concurrent.ExecutorService

// Shared supplier; [type] selects which of the two factories runs on [receiver].
class LocationSupplier(val type: Int, val receiver: Any) : () -> Any {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // The fragment must be attached, since requireActivity throws otherwise.
                val fragment = receiver as CurrentPositionFragment
                val activity = fragment.requireActivity()
                val permissionsRequest = fragment.permissionsRequest
                val activityProvider = ActivityContextProvider(fragment.requireActivity())
                val callback = FragmentResolverCallback(fragment)
                return CurrentPositionResolver(activity, permissionsRequest, activityProvider, callback, 0)
            }
            else -> {
                val sequences = receiver as ProducerSequences
                ImageTracing.isTracing()
                val producerFactory = sequences.producerFactory
                val executor: ExecutorService = producerFactory.executors.ioExecutor()
                val bufferFactory = producerFactory.bufferFactory
                val contentResolver: ContentResolver = producerFactory.contentResolver
                // The fetch producer reads local content on the IO executor; it is then wrapped in
                // the transform sequence and paired with secondaryProducer.
                val fetchProducer = LocalContentFetchProducer(executor, bufferFactory, contentResolver)
                val sequence = sequences.newTransformSequence(fetchProducer)
                return BranchProducer(sequence, sequences.secondaryProducer)
            }
        }
    }
}
