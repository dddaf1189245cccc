/*
 * A DrawScope that can also be told to refresh through onRefresh.
 */
package talnolor;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public interface PoiItem extends DrawScope {
   void onRefresh();
}
