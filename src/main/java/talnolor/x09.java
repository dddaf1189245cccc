/*
 * Declares x09 as a generic interface that joins paf and yw3 and adds no members.
 */
package talnolor;

public interface x09<T> extends paf<T>, yw3<T> {}
