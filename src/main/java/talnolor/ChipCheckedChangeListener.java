/*
 * Forwards a chip's checked-state change to two listeners held on the chip. The listener in f_3 is
 * called first, with the chip and the new state. The CompoundButton listener in e is called next,
 * with the original button view.
 */
package talnolor;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.MaterialCheckable;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Chip chip = this.chip;

        MaterialCheckable.OnCheckedChangeListener<Chip> listener = chip.f_3;
        // Either listener may be unset; each null one is skipped, and the order stays the same.
        if (listener != null) {
            listener.a(chip, isChecked);
        }
        CompoundButton.OnCheckedChangeListener legacyListener = chip.e;
        if (legacyListener != null) {
            legacyListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
