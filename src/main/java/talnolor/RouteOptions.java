/*
 * Plain holder of a header fragment and the route items list, stored as passed.
 */
package talnolor;

import java.util.List;

public final class RouteOptions {
    public final List<RouteItem> items;
    public final ProductVoucherFragment header;

    public RouteOptions(ProductVoucherFragment vo, List<RouteItem> variants) {
        this.header = vo;
        this.items = variants;
    }
}
