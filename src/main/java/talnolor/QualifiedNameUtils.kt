package talnolor

object QualifiedNameUtils {
    @JvmStatic
    fun <T>qualifiedNameOf(type: KClass<T>): String? {
        return type.qualifiedName
    }
}
