/*
 * Builds a disabled, non-focusable TextInputLayout holding a single-line TextInputEditText; both
 * are hidden from accessibility and styled with input field text appearances. The edit text's end
 * padding leaves room for the input field's end button. If that button is already laid out its
 * width is applied at once; otherwise a layout listener applies it later. A HintTextWatcher on the
 * edit text receives the sizes computed here.
 */
package talnolor;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.talnolor.ui.draganddrop.view.RequestInputField;

public final class TextInputFactory implements NoArgFunction {
    public final AttributeSet attributes;
    public final Context context;
    public final RequestInputField inputField;
    public final int defStyleAttr;

    public TextInputFactory(Context context, AttributeSet attributes, int defStyleAttr, RequestInputField inputField) {
        this.context = context;
        this.attributes = attributes;
        this.defStyleAttr = defStyleAttr;
        this.inputField = inputField;
    }

    @Override
    public Object invoke() {
        TextInputLayout title = new TextInputLayout(context, attributes, defStyleAttr);
        title.setEnabled(false);
        title.setSaveFromParentEnabled(false);
        // A value of 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, and focusable 0 is View.NOT_FOCUSABLE.
        title.setImportantForAccessibility(2);
        title.setFocusable(0);
        TextInputEditText searchTarget = new TextInputEditText(context, null);
        // 80 is Gravity.BOTTOM.
        searchTarget.setGravity(80);
        searchTarget.setImportantForAccessibility(2);
        searchTarget.setFocusable(0);
        searchTarget.setSingleLine();
        searchTarget.setTextAppearance(de.talnolor.android.R.style.HaCon_TextAppearance_InputField);
        title.setHintTextAppearance(de.talnolor.android.R.style.HaCon_TextAppearance_InputField_Hint);
        // Color 0 is fully transparent, so the edit text draws no background.
        searchTarget.setBackgroundColor(0);
        title.addView(searchTarget);
        // These dp values are converted to pixels for the current density; for example, 20dp is
        // 40px at density 2.
        int drawableSize = (int) ViewUtils.dpToPx(context, 20);
        int paddingSize = (int) ViewUtils.dpToPx(context, 4);
        int paddingTop = (int) ViewUtils.dpToPx(context, 12);
        searchTarget.setPadding(0, paddingTop, 0, paddingTop);
        View buttonSearchFrom = inputField.getEndButtonView();
        boolean isViewLaidOut = buttonSearchFrom.isLaidOut();
        // The button's width is not final before layout or while a new layout is pending, so the
        // padding is deferred to the listener.
        if (!isViewLaidOut || buttonSearchFrom.isLayoutRequested()) {
            buttonSearchFrom.addOnLayoutChangeListener(new RequestInputField.EndPaddingLayoutListener(searchTarget, context));
        } else {
            int buttonSize = buttonSearchFrom.getWidth();
            int spaceBig = context.getResources().getDimensionPixelSize(de.talnolor.android.R.dimen.haf_xtra_big);
            // For example, a 48px button and a 32px dimension give 80px of end padding, while the
            // other three paddings keep their current values.
            searchTarget.setPadding(searchTarget.getPaddingLeft(), searchTarget.getPaddingTop(), spaceBig + buttonSize, searchTarget.getPaddingBottom());
        }
        TextWatcher textWatcher = new RequestInputField.HintTextWatcher(title, searchTarget, drawableSize, paddingSize, inputField, paddingTop);
        searchTarget.addTextChangedListener(textWatcher);
        return title;
    }
}
