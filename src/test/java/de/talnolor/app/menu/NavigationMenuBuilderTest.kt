/*
 * Checks NavigationMenuBuilder: entries get priorities and tags in the order they are added, an
 * action entry takes its values from its NavigationAction unless its block overrides them, and
 * reading a title of 0 throws.
 */
package de.talnolor.app.menu

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class NavigationMenuBuilderTest {

    /**
     * The fixed icons 7 and 8 show which value the builder kept.
     */
    private class Action(private val tag: String, private val title: Int) : NavigationAction {
        override fun execute(activity: Activity) {}
        override fun getTitle() = title
        override fun getIcon() = 7
        override fun getIconInactive() = 8
        override fun getTag() = tag
        override fun getKey() = tag
        override fun getHasBadge() = false
    }

    @Test
    fun entriesKeepTheirOrderInPriorityStepsAndTags() {
        val builder = NavigationMenuBuilder()
        builder.headline(title = 11)
        builder.action(Action("departures", 12)) { icon = 9 }
        builder.divider()

        val items = builder.getItems()
        // Priorities step by 1000; entries without an action get the tag "tag_" plus their
        // position, so the divider, added third, is tag_2.
        assertEquals(listOf(1000, 2000, 3000), items.map { it.priority })
        assertEquals(listOf("tag_0", "departures", "tag_2"), items.map { it.tag })
        val action = items[1] as NavigationMenuBuilder.ActionBuilder
        // The block's icon 9 replaces the action's 7, while iconInactive keeps the action's 8.
        assertEquals(9, action.icon)
        assertEquals(8, action.iconInactive)
        assertEquals(12, action.requireTitle())
    }

    @Test
    fun anEntryWithoutTitleFailsWhenItsTitleIsRead() {
        val builder = NavigationMenuBuilder()
        builder.action(Action("untitled", 0))
        val entry = builder.getItems().single() as NavigationMenuBuilder.TextEntryBuilder
        // A title of 0 counts as missing, so requireTitle throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { entry.requireTitle() }
    }
}
