/*
 * Builds the EosUi views directly in a FragmentActivity under Robolectric and checks what their
 * inner views show. The two icon tests declare accessory type 1 with an icon through a Robolectric
 * attribute set, as a layout would, and expect the accessory ImageView to carry a drawable. The
 * badge test assigns passengers twice and expects only the second list in the stack.
 */
package eos.uptrade.ui_components

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// No screen of the build shows these views yet; they are built in an activity of the app's theme.
@RunWith(RobolectricTestRunner::class)
class EosUiAvatarTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun anAvatarDeclaredWithAnIconAccessoryShowsTheIcon() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.eosUiAccessoryViewType, "1")
            .addAttribute(R.attr.eosUiAccessoryViewIcon, "@drawable/eos_ui_ic_ticket")
            .build()
        val avatar = EosUiAvatar(activity, attrs)
        assertNotNull(avatar.findViewById<ImageView>(R.id.eos_ui_accessory_view_icon).drawable)
    }

    @Test
    fun anIconDeclaredWithAnIconAccessoryShowsTheIcon() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.eosUiAccessoryViewType, "1")
            .addAttribute(R.attr.eosUiAccessoryViewIcon, "@drawable/eos_ui_ic_ticket")
            .build()
        val icon = EosUiIcon(activity, attrs)
        assertNotNull(icon.findViewById<ImageView>(R.id.eos_ui_accessory_view_icon).drawable)
    }

    @Test
    fun newPassengersReplaceTheAvatarsOfTheBadge() {
        val badge = EosUiBadgeAvatar(activity)
        // Six initials and then three: the second assignment must replace the first six, not add
        // to them.
        badge.passengers = "ABCDEF".map { AvatarData.Initials("$it") }
        badge.passengers = "GHI".map { AvatarData.Initials("$it") }
        val stack = badge.findViewById<EosUiAvatarStack>(R.id.eos_ui_badge_avatar_avatar_stack)
        assertEquals(listOf("G", "H", "I"), stack.getAvatarStackViews().map { it.initialsText.toString() })
        // The stack counts its own inflated layout as one extra child, so 4 children mean 3
        // avatars.
        assertEquals(3, stack.childCount - 1) // besides its own inflated layout
    }
}
