/*
 * Builds a full-width text field for entering a zone, where the keyboard type and the character
 * filter both follow an input-type string. Input is capped at maxLength characters, and the
 * prefill text and hint are applied when the view is constructed.
 */
package de.rendavia.mticket.view.edittext.zone

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.ViewGroup
import androidx.annotation.StringRes
import eos.uptrade.ui_components.EosUiTextInput
import talnolor.ZoneInputFilter
import java.util.Locale

class EosUiZoneTextInput(context: Context, @StringRes hintRes: Int, prefillText: String, inputTypeStr: String, val minLength: Int, val maxLength: Int) :
    EosUiTextInput(context) {
    init {
        // Unknown input types fall back to alphanumeric input
        val type = try {
            // The string is uppercased so that "numeric" matches NUMERIC; valueOf throws for an
            // unknown name, and the catch turns that into ALPHANUMERIC.
            ZoneInputType.valueOf(inputTypeStr.uppercase(Locale.getDefault()))
        } catch (exception: Throwable) {
            ZoneInputType.ALPHANUMERIC
        }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(0, 8, 0, 8)
        editText.inputType = when (type) {
            ZoneInputType.NUMERIC -> InputType.TYPE_CLASS_NUMBER
            ZoneInputType.ALPHANUMERIC -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            ZoneInputType.TEXT -> InputType.TYPE_CLASS_TEXT
        }
        // Assigning the array replaces any earlier filters. The zone filter runs first, then
        // LengthFilter drops characters beyond maxLength.
        editText.filters = arrayOf(
            ZoneInputFilter(type),
            InputFilter.LengthFilter(maxLength)
        )
        text = prefillText
        setHint(hintRes)
    }
}
