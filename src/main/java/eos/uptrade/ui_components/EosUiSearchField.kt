/*
 * A text input whose end icon switches between a search icon and a delete icon; the delete icon
 * shows while the delete button is enabled and the text is not blank. Every icon, description or
 * flag setter calls updateEndIcon, and a text watcher calls it on each edit, so the icon follows
 * the text. Clicking the icon while the text is deletable clears it. Through the watcher, that
 * swaps back to the search icon and, when resetToNormalWhenBlank is set, returns fieldState to
 * NORMAL.
 */
package eos.uptrade.ui_components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import com.google.android.material.color.MaterialColors

class EosUiSearchField @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.eosUiSearchFieldStyle
) : EosUiTextInput(context, attributeSet, defStyleAttr) {
    private var deleteButtonEnabled = true

    private fun isTextDeletable(): Boolean =
        deleteButtonEnabled && !editText.text.isNullOrBlank()

    /**
     * The icon shown by default in the end icon container.
     */
    var iconSearch: Drawable? = null
        set(value) {
            // Skipping equal values avoids retinting and redundant icon updates. The given
            // drawable itself is tinted with the theme's grey 200.
            if (field != value) {
                field = value
                value?.setTint(MaterialColors.getColor(this, R.attr.eosUiColorGrey200))
                updateEndIcon()
            }
        }

    /**
     * The icon shown as the action button of the end icon container when
     * [deleteButtonEnabled] is `true` and the [editText] is not blank.
     */
    var iconDelete: Drawable? = null
        set(value) {
            if (field != value) {
                field = value
                value?.setTint(MaterialColors.getColor(this, R.attr.eosUiColorGrey200))
                updateEndIcon()
            }
        }

    /**
     * The content description of [iconSearch].
     */
    var iconSearchContentDescription: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateEndIcon()
            }
        }

    /**
     * The content description of [iconDelete].
     */
    var iconDeleteContentDescription: String? = null
        set(value) {
            if (field != value) {
                field = value
                updateEndIcon()
            }
        }

    private fun setDeleteButtonEnabled(enabled: Boolean) {
        if (deleteButtonEnabled != enabled) {
            deleteButtonEnabled = enabled
            updateEndIcon()
        }
    }

    /**
     * Whitespace-only text counts as blank, so it keeps the search icon and its description.
     */
    private fun updateEndIcon() {
        normalEndIcon = if (isTextDeletable()) iconDelete else iconSearch
        endIconContentDescription =
            if (isTextDeletable()) iconDeleteContentDescription else iconSearchContentDescription
    }

    /**
     * Clearing fires onTextChanged, which updates the icon; any other click goes to the base
     * handling.
     */
    override fun dispatchNormalEndIconClick(v: View) {
        if (isTextDeletable()) {
            editText.text.clear()
        } else {
            super.dispatchNormalEndIconClick(v)
        }
    }

    /**
     * Controls the behaviour if editText.text turns blank.
     * True: on blank text, the style & state resets to normal.
     * False: on blank text, maintains the current style & state of FieldState.
     */
    var resetToNormalWhenBlank: Boolean = true

    /**
     * resetToNormalWhenBlank is declared above this block, so it is set before the watcher below
     * can read it. Missing icon attributes fall back to the stock search and close drawables.
     */
    init {
        editText.inputType = InputType.TYPE_CLASS_TEXT
        val styleable = R.styleable.EosUiSearchField
        val array = context.obtainStyledAttributes(attributeSet, styleable, defStyleAttr, 0)
        iconSearch = context.getDrawable(
            array.getResourceId(
                R.styleable.EosUiSearchField_eosUiSearchIcon,
                R.drawable.eos_ui_ic_search
            )
        )
        iconDelete = context.getDrawable(
            array.getResourceId(
                R.styleable.EosUiSearchField_eosUiCloseIcon,
                R.drawable.eos_ui_ic_close
            )
        )
        // deleteButtonEnabled starts true, so this triggers an update only when the attribute is
        // false.
        setDeleteButtonEnabled(
            array.getBoolean(
                R.styleable.EosUiSearchField_eosUiDeleteButtonEnabled,
                true
            )
        )
        array.recycle()

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank text forces NORMAL only while resetToNormalWhenBlank is true; the icon is
                // updated either way.
                if (resetToNormalWhenBlank && s.isNullOrBlank()) {
                    fieldState = State.NORMAL
                }
                updateEndIcon()
            }
        })

        ensureInternalEndIconClickHandling()
    }
}
