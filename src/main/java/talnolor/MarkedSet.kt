/*
 * Marker type: a Set that declares no members beyond Set's own.
 */
package talnolor

interface MarkedSet<E> : Set<E>
