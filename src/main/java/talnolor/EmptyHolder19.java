/*
 * An empty class with no members, marked only with SerializerAnnotation.
 */
package talnolor;

@SerializerAnnotation
public final class EmptyHolder19 {
}
