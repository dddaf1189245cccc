package talnolor

/**
 * Marks the generated serializers and other declarations that callers outside the library
 * should not use directly. Kept in class files only; nothing reads it at runtime.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class SerializerAnnotation
