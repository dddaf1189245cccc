/*
 * Maps a MoreMenuConfig to its sections. Items whose feature has no action are dropped, and a
 * missing icon or title key is filled with the resource entry name from the action; an action icon
 * of 0 leaves the icon null.
 */
package talnolor

import android.app.Application
import de.talnolor.app.menu.MoreMenuManager

class MoreMenuConfigMapper(private val application: Application) : UnaryFunction<Any?, Any> {
    
	@Suppress("USELESS_CAST")
	override fun invoke(p1: Any?): Any {
		return (p1 as MoreMenuConfig).sections.map { section ->
			section.copy(
					items = section.items.mapNotNull { item ->
						MoreMenuManager.getAction(item.feature)?.let { action ->
							item.copy(
									icon = item.icon ?: action.icon.takeUnless { it == 0 }
											?.let { application.resources.getResourceEntryName(it) },
									titleKey = item.titleKey ?: application.resources.getResourceEntryName(action.title)
							)
						}
					}
			)
		}
	}
	
}
