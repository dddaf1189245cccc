/*
 * Empty final class whose only content is SerializerAnnotation.
 */
package talnolor;

@SerializerAnnotation
public final class MarkerHolder {}
