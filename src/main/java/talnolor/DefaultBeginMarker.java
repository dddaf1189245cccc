/*
 * Empty concrete implementation of the BeginMarker interface.
 */
package talnolor;

public final class DefaultBeginMarker implements BeginMarker {}
