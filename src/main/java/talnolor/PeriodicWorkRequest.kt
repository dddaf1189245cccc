/*
 * A work request type whose builder assembles it from the builder's id, work spec and tags.
 */
package talnolor

import androidx.work.impl.model.WorkSpec
import java.util.UUID

class PeriodicWorkRequest(uuid: UUID, spec: WorkSpec, set: Set<String>) :
    WorkRequestBuilder(uuid, spec, set) {

    class Builder(workerClass: Class<*>) : WorkRequestBuilder.Builder(workerClass) {

        override fun buildInternal(): WorkRequestBuilder {
            // Expedited work is rejected only here, at build time, so the expedited flag must be
            // off before build is called.
            if (this.workSpec.expedited) {
                throw IllegalArgumentException("PeriodicWorkRequests cannot be expedited")
            }
            val requestId = this.id
            val spec = this.workSpec
            val tags = this.tags
            return PeriodicWorkRequest(requestId, spec, tags)
        }

        override fun getThis(): WorkRequestBuilder.Builder {
            return this
        }
    }
}
