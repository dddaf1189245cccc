/*
 * Base for option menu entries: subclasses decide backend matching and the action run from an
 * InfoOptionFragment, while this class holds the persisted type, text, info, icon, tint and
 * backend fields. The transient fields carry runtime state, including overrides that replace text
 * and info in getTitle and getSubtitle when non-null. Equality uses the concrete class plus the
 * six persisted fields.
 */
package talnolor;

import java.util.Objects;

public abstract class OptionItem {

    protected String type;

    protected String text;

    protected String info;

    protected String icon = "";

    protected boolean iconTint = true;

    protected String requiredBackend;

    public transient CharSequence titleOverride;

    public transient CharSequence infoOverride;

    public transient InfoOptionFragment menu;

    public transient androidx.fragment.app.FragmentActivity fragment;

    /**
     * Disabled unless a subclass overrides this.
     */
    public boolean isEnabled() {
        return false;
    }

    public final String getIcon() {
        return this.icon;
    }

    public CharSequence getTitle() {
        return this.titleOverride != null ? this.titleOverride : this.text;
    }

    public CharSequence getSubtitle() {
        return this.infoOverride != null ? this.infoOverride : this.info;
    }

    /**
     * Only SeparatorOption instances are hidden; the context argument is not consulted here.
     */
    public boolean isVisibleFor(OptionContext optionContext) {
        return !(this instanceof SeparatorOption);
    }

    public abstract boolean matches(BackendConfig backendConfig);

    public abstract void performAction(InfoOptionFragment infoOptionFragment);

    public final String getRequiredBackend() {
        return this.requiredBackend;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        OptionItem o = (OptionItem)obj;
        return Objects.equals(this.type, o.type) && Objects.equals(this.text, o.text) && Objects.equals(this.info, o.info) && Objects.equals(this.icon, o.icon) && Boolean.valueOf(this.iconTint).equals(o.iconTint) && Objects.equals(this.requiredBackend, o.requiredBackend);
    }

    @Override
    public final int hashCode() {
        // iconTint is left out of the hash, which stays consistent with equals because equal items
        // share every hashed field.
        return Objects.hash(this.type, this.text, this.info, this.icon, this.requiredBackend);
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "BaseOptionItem{, text=" + this.text + ", info=" + this.info + ", icon=\'" + this.icon + "\'}";
    }
}
