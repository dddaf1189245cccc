package talnolor

suspend fun awaitAll(list: List<SuspendableValue<Any?>>): List<Any?> {
    if (list.isEmpty()) {
        return emptyList()
    }
    // Starts all values and resumes once every one has completed or the first one has failed
    return AwaitAllAggregator(list.toTypedArray()).await()
}

suspend fun joinAll(list: List<CoroutineJob>) {
    // Joins in list order and returns only after every job has completed.
    for (job in list) {
        job.join()
    }
}
