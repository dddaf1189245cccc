/*
 * A click handler that, in order, enables the picker's E view based on d0().F1(), toggles its C
 * view, flips q, then calls h0 with C and g0.
 */
package talnolor;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class DatePickerClickListener implements View.OnClickListener {
	public final MaterialDatePicker picker;

	public DatePickerClickListener(MaterialDatePicker picker) {
		this.picker = picker;
	}

	@Override
	public final void onClick(View view) {
		MaterialDatePicker picker = this.picker;
		picker.E.setEnabled(picker.d0().F1());
		picker.C.toggle();
		// q alternates: 1 becomes 0, and 0 or any other value becomes 1.
		int i = picker.q == 1 ? 0 : 1;
		picker.q = i;
		picker.h0(picker.C);
		picker.g0();
	}
}
