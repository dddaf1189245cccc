/*
 * Lays out at most four avatars overlapping from left to right inside a FrameLayout, rebuilding
 * all of them on every assignment of avatarStack. Each avatar has a border and a left margin 20 dp
 * larger than the previous one. When the list holds more than four entries, the fourth avatar
 * shows an accessory counting the rest. An empty list hides the whole view.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import talnolor.dpToPx
import de.talnolor.utils.ViewUtils

class EosUiAvatarStack @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

  private val avatars: MutableList<EosUiAvatar> = mutableListOf()

  var avatarStack: List<AvatarData> = emptyList()
    set(value) {
      field = value
      updateAvatars(value)
    }

  init {
    inflate(context, R.layout.eos_ui_avatar_stack_layout, this)
  }

  private fun updateAvatars(avatarDataList: List<AvatarData>) {
    val avatarCount = if (avatarDataList.size > 4) 4 else avatarDataList.size

    // The avatars of an earlier assignment are removed first, so each assignment replaces them.
    avatars.forEach { removeView(it) }
    avatars.clear()
    repeat(avatarCount) { index ->
      val avatar = EosUiAvatar(context).apply {
        avatarData = avatarDataList[index]
        layoutParams =
          LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Index 0 sits flush left, and index 3 is offset by 60 dp. Later children are drawn on
            // top of earlier ones.
            setMargins(20.dpToPx(context) * index, 0, 0, 0)
          }
        setHasBorder(true)
      }
      avatars.add(avatar)
      addView(avatar)
    }
    // For example, seven entries show four avatars, and the fourth carries "+3" on an
    // eosUiColorError background.
    if (avatarDataList.size > 4) {
      avatars[3].apply {
        accessoryViewType = 2
        accessoryViewText = "+${avatarDataList.size - 4}"
        accessoryViewBackgroundTint =
          ViewUtils.colorFromAttr(R.attr.eosUiColorError, context)
      }
    }
    visibility = if (avatarDataList.isNotEmpty()) VISIBLE else GONE
  }

  /**
   * Returns the internal list, which is emptied and refilled on each assignment of avatarStack.
   */
  fun getAvatarStackViews(): List<EosUiAvatar> {
    return avatars
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // Applies only to the avatars that currently exist. Avatars built by a later assignment are
    // created without this state.
    avatars.forEach { it.isEnabled = enabled }
  }
}
