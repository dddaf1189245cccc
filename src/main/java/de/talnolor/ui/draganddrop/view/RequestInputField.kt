/*
 * A compound input field: a text input layout built by a factory, a full-size overlay that takes
 * the clicks and an optional image button at the end, all stacked in a constraint layout. The
 * overlay forwards clicks to a listener stored here, and enabling the field decides whether the
 * overlay reacts. Drag callbacks only toggle the layout's hovered flag. Two hints are kept, one
 * for empty and one for filled text; the setters and a text watcher pick which one the layout
 * shows. The hints and the layout's view states are saved and restored through one Bundle.
 */
package de.talnolor.ui.draganddrop.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.talnolor.android.R
import de.talnolor.utils.ViewUtils
import talnolor.DragTarget
import talnolor.TextInputFactory

@SuppressLint("RestrictedApi")
class RequestInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, null, 0), DragTarget {

    /**
     * Created on first access; in practice the hint setters called in init trigger it. The cast
     * throws if the factory returns anything other than a TextInputLayout.
     */
    private val textInputLayoutLazy =
        lazy { TextInputFactory(context, attrs, R.attr.hafRequestInputStyle, this).invoke() as TextInputLayout }
    val textInputLayout: TextInputLayout
        get() = textInputLayoutLazy.value
    val endButtonView: ImageView
    private var filledHint: CharSequence? = null
    private var emptyHint: CharSequence? = null
    private var clickListener: OnClickListener? = null
    private val clickOverlay: View
    override fun onDragEnter() {
        textInputLayout.isHovered = true
    }

    override fun onDragExit() {
        textInputLayout.isHovered = false
    }

    /**
     * Reports the listener stored by setOnClickListener, since that listener is never registered
     * on this view directly.
     */
    override fun hasOnClickListeners() = clickListener != null

    override fun onDragHover() {
        textInputLayout.isHovered = true
    }

    override fun onDrop() = true.also { textInputLayout.isHovered = false }

    override fun onDragEnd() {
        textInputLayout.isHovered = false
    }

    /**
     * One-shot listener: on the first layout change it removes itself, then widens the edit text's
     * right padding so text stays clear of the observed view. Example: view width 48 px plus a 16
     * px dimension gives 64 px right padding.
     */
    class EndPaddingLayoutListener(
        private val editText: TextInputEditText,
        private val context: Context
    ) :
        OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            val width = view.width
            val newEndPadding =
                width + context.resources.getDimensionPixelSize(R.dimen.haf_xtra_big)
            editText.run { setPadding(paddingLeft, paddingTop, newEndPadding, paddingBottom) }
        }
    }

    /**
     * A state that is not a Bundle is ignored. Keys match those written in onSaveInstanceState;
     * hints go back through the setters so the hint shown matches the restored text.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(BundleCompat.getParcelable(state, "self", Parcelable::class.java))
            textInputLayout.restoreHierarchyState(
                BundleCompat.getSparseParcelableArray(state, "text_input_layout", Parcelable::class.java)
            )
            setEmptyHint(state.getString("emptyHint"))
            setFilledHint(state.getString("filledHint"))
        }
    }

    /**
     * Only the plain text of each hint is kept, as toString drops any styling.
     */
    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        state.putParcelable("self", super.onSaveInstanceState())
        val array = SparseArray<Parcelable>()
        textInputLayout.saveHierarchyState(array)
        state.putSparseParcelableArray("text_input_layout", array)
        state.putString("filledHint", filledHint?.toString())
        state.putString("emptyHint", emptyHint?.toString())
        return state
    }

    /**
     * Order matters: the id for the inner layout is generated first, the attributes are read
     * (which creates the layout through the hint setters), the children are added, and only then
     * are the ids swapped.
     */
    init {
        val textId = ViewUtils.generateViewId()
        endButtonView = ImageView(context).apply {
            id = ViewUtils.generateViewId()
            visibility = ImageView.GONE
        }
        clickOverlay = View(context).apply { // View for capturing the click events
            id = ViewUtils.generateViewId()
            setOnClickListener { clickListener?.onClick(this@RequestInputField) }
            setBackgroundResource(R.drawable.haf_inputfield_click_selector)
        }

        // Accessibility: the overlaid click view is the triggering element
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        isFocusable = false
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RequestInputField,
            DEFAULT_INT,
            DEFAULT_INT
        ).apply {
            val hint = getText(R.styleable.RequestInputField_android_hint)
            setEmptyHint(hint)
            val filledHint = getText(R.styleable.RequestInputField_filledHint)
            setFilledHint(filledHint)
            // 0 means no drawable was given, so the end button stays GONE.
            getResourceId(R.styleable.RequestInputField_buttonEndDrawable, DEFAULT_INT).takeIf { it != DEFAULT_INT }?.let { drawableId ->
                endButtonView.setImageResource(drawableId)
                endButtonView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                endButtonView.visibility = VISIBLE
            }
        }.recycle()
        addView(textInputLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Zero size with all four edges constrained to the parent makes the overlay cover the
        // whole field.
        addView(clickOverlay, LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(
            endButtonView,
            LayoutParams(LayoutParams.WRAP_CONTENT, 0).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                marginEnd = context.resources.getDimensionPixelSize(R.dimen.haf_big)
            })
        // This view takes over the id the inner layout carried, and the layout moves to the id
        // generated at the start of init.
        id = textInputLayout.id
        textInputLayout.id = textId
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Skips the children while none have been added yet.
        if ((childCount == 0)) return
        textInputLayout.apply {
            isEnabled = false
        }

        clickOverlay.isEnabled = enabled
    }

    /**
     * Only stored; the overlay's click listener hands its clicks on to it, with this view.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    /**
     * The overlay is the element accessibility services reach, so the description is set there.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        clickOverlay.contentDescription = contentDescription
    }

    /**
     * Acts only when an edit switches between having no characters and having some. Example:
     * typing into an empty field (before 0, count 1) applies the filled padding and the filled
     * hint, falling back to the empty hint; deleting all text (before n, count 0) puts the default
     * top padding on top and bottom and shows the empty hint. Replacing "ab" by "c" (before 2,
     * count 1) changes nothing.
     */
    class HintTextWatcher(
        private val textInputLayout: TextInputLayout,
        private val editText: TextInputEditText,
        private val paddingTop: Int,
        private val paddingBottom: Int,
        private val owner: RequestInputField,
        private val defaultPaddingTop: Int
    ) : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val oldText = before > 0
            val newText = count > 0
            if (oldText != newText) {
                val hint: CharSequence?
                if (count > 0) {
                    val paddingStart = editText.paddingLeft
                    val paddingEnd = editText.paddingRight
                    editText.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
                    hint = owner.filledHint ?: owner.emptyHint
                } else {
                    val paddingStart = editText.paddingLeft
                    val paddingEnd = editText.paddingRight
                    val paddingTop = defaultPaddingTop
                    editText.setPadding(paddingStart, paddingTop, paddingEnd, paddingTop)
                    hint = owner.emptyHint
                }
                textInputLayout.hint = hint
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Does nothing while the layout has no edit text.
     */
    fun setText(text: CharSequence?) {
        textInputLayout.editText?.setText(text)
    }

    /**
     * The hint is stored in every case but shown right away only when the current text is
     * non-empty.
     */
    fun setFilledHint(filledHint: CharSequence?) {
        val editText = textInputLayout.editText
        if (editText != null) {
            val text = editText.text
            if (text != null && text.isNotEmpty()) textInputLayout.hint = filledHint
        }
        this.filledHint = filledHint
    }

    /**
     * Stored in every case; shown right away only when the current text is empty.
     */
    fun setEmptyHint(emptyHint: CharSequence?) {
        val editText = textInputLayout.editText
        if (editText != null) {
            val text = editText.text
            if (text != null && text.isEmpty()) textInputLayout.hint = emptyHint
        }
        this.emptyHint = emptyHint
    }

    companion object {
        /**
         * Used as the default style attribute and resource and as the marker for an absent end
         * drawable.
         */
        const val DEFAULT_INT = 0
    }
}
