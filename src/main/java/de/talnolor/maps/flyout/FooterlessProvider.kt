package de.talnolor.maps.flyout

/**
 * Marks a [FlyoutProvider] whose footer stands in the flyout without the divider above it.
 */
interface FooterlessProvider
