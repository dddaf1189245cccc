/*
 * Query function that loads the work status rows for the work name given at construction and turns
 * them into WorkInfo objects with WorkSpec's WORK_INFO_MAPPER.
 */
package talnolor

import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import kotlin.jvm.internal.Lambda

internal class WorkInfoByNameQuery(private val mName: String) : Lambda<List<WorkInfo>>(1),
    UnaryFunction<WorkDatabase, List<WorkInfo>> {

    override operator fun invoke(db: WorkDatabase): List<WorkInfo> {
        return WorkSpec.WORK_INFO_MAPPER.apply(db.workSpecDao().getWorkStatusPojoForName(mName))
    }
}
