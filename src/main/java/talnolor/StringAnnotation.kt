package talnolor

@Immutable
data class StringAnnotation(val value: String) : AnnotatedString.Annotation
