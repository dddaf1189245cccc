/*
 * Computes a result by kind: kind 0 sets the target view's visibility from a Boolean, and any
 * other kind returns a name taken from a journey request's start location.
 */
package talnolor

import android.view.View
import de.talnolor.app.MainConfig
import de.talnolor.model.LocationType
import de.talnolor.utils.ViewUtils

class ViewFunction(val kind: Int, val target: Any?) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> {
				// Null counts as hidden.
				val visible = p1 as Boolean? ?: false
				ViewUtils.setVisible(target as View, visible)
				return Unit
			}
			else -> {
				var cmp: String? = null;
				val data = p1 as JourneyRequestConfig?
				target as RequestViewData
				// The name is returned for stations, or for any type when the config shows all
				// location names; otherwise the result is null.
				if (data?.startLocation != null && (data.startLocation?.type == LocationType.STATION || MainConfig.instance.showAllLocationNames())) {
					data.startLocation?.let { l -> cmp = l.name }
				}
				return cmp
			}
		}
	}
}
