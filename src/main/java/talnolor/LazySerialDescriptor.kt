/*
 * Type description whose real value is built only on first use: the initializer is wrapped in a
 * Kotlin lazy, and every member forwards to that result, so the initializer does not run until
 * some member is first read.
 */
package talnolor

internal class LazySerialDescriptor(initializer: NoArgFunction<out TypeInfo>) : TypeInfo {
    private val lazy = lazy(initializer)

    override fun getArgument(index: Int): TypeInfo = delegate.getArgument(index)

    override val descriptorName: String get() = delegate.descriptorName

    override fun getAnnotationsAt(index: Int): List<Annotation> = delegate.getAnnotationsAt(index)

    override fun getArgumentCount(): Int = delegate.getArgumentCount()

    override fun getClassifier(): SerialClassifier = delegate.getClassifier()

    override fun getName(index: Int): String = delegate.getName(index)

    override fun indexOfName(name: String): Int = delegate.indexOfName(name)

    override fun isNullableAt(index: Int): Boolean = delegate.isNullableAt(index)

    private val delegate: TypeInfo by lazy
}
