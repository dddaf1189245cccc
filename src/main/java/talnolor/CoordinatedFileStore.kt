package talnolor

/**
 * Stores data in a file of [fileSystem], at the path given by [producePath].
 */
class CoordinatedFileStore<T : Any>(
    private val fileSystem: FileSystem,
    private val serializer: CoordinatorSerializer,
    private val coordinatorProducer: (StoragePath, StorageAccess) -> ProcessCoordinator = CoordinatorProducer,
    private val producePath: TimeReferencePathProvider,
) {
    // created on first access
    private val coordinator = lazy(CoordinatorInitializer(this))

    /**
     * These are shared by every store instance, whatever its type parameter.
     */
    companion object {
        private val openPaths: MutableSet<Any> = mutableSetOf()
        private val pathLock = PathLock()
    }
}
