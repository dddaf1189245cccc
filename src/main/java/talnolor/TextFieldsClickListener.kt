/*
 * Handles a dialog button by building a LocationInfo2 from three text fields. The entry is stored
 * in the host under the target view's id, written into the view if it is a TextView, and the
 * dialog is then dismissed.
 */
package talnolor

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView

class TextFieldsClickListener(
    private val name: EditText,
    private val city: EditText,
    private val street: EditText,
    private val handlingComponent: LocationEntryHost,
    private val targetView: View 
) : DialogInterface.OnClickListener
{
    // The button index is not checked, so any button saves the entry.
    public override fun onClick(dialog1: DialogInterface, i: Int) {
        val locationInfo = LocationInfo2()
        locationInfo.title = name.getText().toString()
        locationInfo.subtitle = city.getText().toString()
        // The street text goes into code, the city into subtitle and the name into title.
        locationInfo.code = street.getText().toString()
        handlingComponent.locationEntries.put(targetView.id, locationInfo)
        if (targetView is TextView) {
            // The name is not shown. For example, city "Berlin" and street "Main St" display as
            // "Berlin, Main St".
            targetView.text = "${locationInfo.subtitle}, ${locationInfo.code}"
        }
        dialog1.dismiss()
    }
}
