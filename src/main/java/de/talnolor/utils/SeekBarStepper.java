package de.talnolor.utils;

import android.widget.SeekBar;

/**
 * A seek bar listener that reports the bar's position as a step: (progress - offset) / stepSize.
 */
public abstract class SeekBarStepper implements SeekBar.OnSeekBarChangeListener {
    private final int stepSize;
    private final int offset;

    protected SeekBarStepper(int stepSize, int offset) {
        this.stepSize = stepSize;
        this.offset = offset;
    }

    /** The bar stands at step; fromUser tells whether the user moved it. */
    public abstract void onStepChanged(int step, boolean fromUser);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onStepChanged((progress - offset) / stepSize, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
