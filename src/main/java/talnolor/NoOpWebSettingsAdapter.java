/*
 * WebSettingsAdapter whose setValue, enable and disable overrides do nothing, so calls to those
 * three methods have no effect.
 */
package talnolor;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

public final class NoOpWebSettingsAdapter extends WebSettingsAdapter {
    @Override
    public final void setValue(final int value) {
    }

    @Override
    public final void enable() {
    }

    @Override
    public final void disable() {
    }

    public NoOpWebSettingsAdapter(final WebSettingsBoundaryInterface webSettingsBoundaryInterface) {
        super(webSettingsBoundaryInterface);
    }
}
