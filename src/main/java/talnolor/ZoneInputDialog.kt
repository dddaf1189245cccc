/*
 * Alert dialog that shows count zone text fields in an inflated layout. Each field is prefilled
 * from prefillValues, and fields past requiredCount get an optional hint. Both buttons route their
 * clicks to this object's onClick, which publishes results to the source taken from the
 * ZoneListField callback.
 */
package talnolor

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import de.rendavia.mticket.view.edittext.zone.EosUiZoneTextInput
import de.tickeos.mobile.android.R
import android.widget.LinearLayout

class ZoneInputDialog(
    context: Context,
    callback: ZoneListField,
    title: String,
    type: String,
    val requiredCount: Int,
    count: Int,
    minLength: Int,
    maxLength: Int,
    prefillValues: ArrayList<String>,
) : BaseAlertDialog<List<String>>(context, callback as Subscribable<List<String>>, title),
    DialogInterface.OnClickListener {

    val zoneContainer: LinearLayout

    init {
        val content = View.inflate(context, R.layout.eos_ms_dialog_zones, null)
        zoneContainer = content.findViewById(R.id.zoneListContainer)

        for (i in 0 until count) {
            // Missing prefill entries become an empty string and present ones are trimmed; with
            // two values and a count of 3, the third field starts empty.
            val currentValue = prefillValues.getOrNull(i)?.toString()?.trim() ?: ""
            val zoneInput: TextInputLayout = EosUiZoneTextInput(
                context,
                R.string.eos_ms_text_default_value,
                currentValue,
                type,
                minLength,
                maxLength,
            )
            // Inputs beyond the required count are optional
            if (i > requiredCount - 1) {
                zoneInput.setHint(R.string.eos_ms_optional_value)
            }
            zoneContainer.addView(zoneInput)
        }

        // The layout goes to the builder only after all fields have been added to the container.
        builder.setView(content)
        builder.setPositiveButton(R.string.eos_ms_dialog_set, this)
        builder.setNegativeButton(R.string.eos_ms_dialog_cancel, this)
    }

    override fun onClick(i: DialogInterface?, n: Int) {
        // Only -3, DialogInterface.BUTTON_NEUTRAL, publishes DialogResult.Empty to source; any
        // other which value does nothing here.
        when (n) {
            -3 -> (source as Subscribable<Any?>).subscribe(DialogResult.Empty())
        }
    }
}
