package talnolor;

/**
 * A draw scope that can also be told to refresh.
 */
public interface PoiItem extends DrawScope {
   void onRefresh();
}
