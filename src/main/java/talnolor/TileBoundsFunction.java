/*
 * Computes the latitude/longitude bounding box of a tile at x, y and zoom by inverting the Web
 * Mercator projection. Tile y counts downward from the northern edge.
 */
package talnolor;

import de.talnolor.model.BoundingBox;
import de.talnolor.model.GeoPoint;

public final class TileBoundsFunction implements NoArgFunction {

    public final TileGrid.Tile tile;

    public TileBoundsFunction(TileGrid.Tile tile) {
        this.tile = tile;
    }

    @Override
    public final Object invoke() {
        var tile = this.tile;
        var tilesOnBase = 1 << tile.zoom;
        var tileSize = 1.0 / tilesOnBase;
        var worldCoordinate1X = (tile.x * tileSize) - 0.5;
        var worldCoordinate1Y = 0.5 - (tile.y * tileSize);
        var worldCoordinate2X = tileSize + worldCoordinate1X;
        var worldCoordinate2Y = worldCoordinate1Y - tileSize;
        // With zoom 1 and x = y = 0, tileSize is 0.5 and the longitudes are -180 and 0. The
        // latitudes are 0 and about 85.05, so the box runs from (0, -180) to (85.05, 0).
        var latitude1 = 90 - 360 * Math.atan(Math.exp(-2 * Math.PI * worldCoordinate2Y)) / Math.PI;
        var longitude1 = 360 * worldCoordinate1X;
        var latitude2 = 90 - 360 * Math.atan(Math.exp(-2 * Math.PI * worldCoordinate1Y)) / Math.PI;
        var longitude2 = 360 * worldCoordinate2X;
        var a = new GeoPoint(latitude1, longitude1);
        var b = new GeoPoint(latitude2, longitude2);
        return new BoundingBox(a, b);
    }
}
