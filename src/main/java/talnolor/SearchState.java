/*
 * Immutable pair of a coordinate space and a text layout result, with an EMPTY instance holding
 * two nulls.
 */
package talnolor;

public final class SearchState {
  public static final SearchState EMPTY = new SearchState(null, null);
  public final CoordinateSpace config;
  public final TextLayoutResult selection;

  public SearchState(CoordinateSpace config, TextLayoutResult selection) {
    this.config = config;
    this.selection = selection;
  }

  /**
   * Copy helper in Kotlin style: mask bit 1 keeps the old config and bit 2 keeps the old
   * selection, so mask 3 returns a copy equal to obj.
   */
  public static SearchState copy$default(SearchState obj, NodeCoordinator coordinator, TextLayoutResult selection, int mask) {
    CoordinateSpace config = coordinator;
    if ((mask & 1) != 0) {
      config = obj.config;
    }
    if ((mask & 2) != 0) {
      selection = obj.selection;
    }
    return new SearchState(config, selection);
  }
}
