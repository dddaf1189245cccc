package talnolor;

import android.content.DialogInterface;

/**
 * Dialog button listener that sets the captured collector's value to false, whichever button index
 * was clicked.
 */
public final class DisableSettingListener implements DialogInterface.OnClickListener {
    public final FlowCollector collector;

    public DisableSettingListener(FlowCollector flowCollector) {
        this.collector = flowCollector;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.collector.setValue(Boolean.FALSE);
    }
}
