/*
 * A one-argument function mapping each JobState through JobStates.map.
 */
package talnolor

class JobStateMapper : UnaryFunction<JobState, Any?> {
    override fun invoke(it: JobState): Any? {
        return JobStates.map(it)
    }
}
