/*
 * Supplies a primary and a secondary marker descriptor, plus an icon provider.
 */
package talnolor;

public interface MarkerProviders {
    MarkerDescriptor primaryMarker();
    MarkerDescriptor secondaryMarker();
    MarkerIconProvider iconProvider();
}
