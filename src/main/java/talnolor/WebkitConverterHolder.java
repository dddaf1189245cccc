/*
 * Holds a single WebkitToCompatConverterBoundaryInterface reference, fixed at construction.
 */
package talnolor;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebkitConverterHolder {
    public final WebkitToCompatConverterBoundaryInterface converter;

    public WebkitConverterHolder(WebkitToCompatConverterBoundaryInterface converter) {
        this.converter = converter;
    }
}
