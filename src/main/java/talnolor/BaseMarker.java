package talnolor;

/**
 * Marker type for the elements of a ticket header, with no members of its own. Empty stands for
 * missing content, Inherit for content taken over from the surrounding header.
 */
public interface BaseMarker {
    BaseMarker Empty = new BaseMarker() {
    };

    BaseMarker Inherit = new BaseMarker() {
    };
}
