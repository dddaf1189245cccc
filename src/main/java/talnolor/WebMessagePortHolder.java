/*
 * Web message port that stores its boundary interface in a public mutable field.
 */
package talnolor;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class WebMessagePortHolder extends WebMessagePortBase {
    public WebMessagePortBoundaryInterface messagePortBoundary;
}
