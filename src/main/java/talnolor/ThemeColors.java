/*
 * Holds a colour palette plus a light-mode flag, each value in its own MutableState2. The
 * constructor wraps every long colour in a Color3 and the flag in a Boolean. It calls
 * StateRuntime.ensureReady before creating each of the thirteen states, and all of them share one
 * policy object. Getters unwrap the current Color3's value, and toString lists every entry in
 * declaration order.
 */
package talnolor;

public final class ThemeColors {

    /**
     * Each colour field holds a Color3 wrapping the long passed to the constructor, read back
     * through that Color3's value field.
     */
    public final MutableState2 primary;

    public final MutableState2 primaryVariant;

    public final MutableState2 secondary;

    public final MutableState2 secondaryVariant;

    public final MutableState2 background;

    public final MutableState2 surface;

    public final MutableState2 error;

    public final MutableState2 onPrimary;

    public final MutableState2 onSecondary;

    public final MutableState2 onBackground;

    public final MutableState2 onSurface;

    public final MutableState2 onError;
    /**
     * Unlike the colour fields, this state holds a Boolean, which isLight() unboxes.
     */
    public final MutableState2 isLight;

    public ThemeColors(long primary, long primaryVariant, long secondary, long secondaryVariant, long background, long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface, long onError, boolean isLight) {
        Color3 color = new Color3(primary);
        StateRuntime.ensureReady();
        // This single policy instance, jeg.b, is passed to all thirteen MutableState2 objects
        // below.
        jeg policy = jeg.b;
        this.primary = new MutableState2<>(color, policy);
        color = new Color3(primaryVariant);
        StateRuntime.ensureReady();
        this.primaryVariant = new MutableState2<>(color, policy);
        color = new Color3(secondary);
        StateRuntime.ensureReady();
        this.secondary = new MutableState2<>(color, policy);
        color = new Color3(secondaryVariant);
        StateRuntime.ensureReady();
        this.secondaryVariant = new MutableState2<>(color, policy);
        color = new Color3(background);
        StateRuntime.ensureReady();
        this.background = new MutableState2<>(color, policy);
        color = new Color3(surface);
        StateRuntime.ensureReady();
        this.surface = new MutableState2<>(color, policy);
        color = new Color3(error);
        StateRuntime.ensureReady();
        this.error = new MutableState2<>(color, policy);
        color = new Color3(onPrimary);
        StateRuntime.ensureReady();
        this.onPrimary = new MutableState2<>(color, policy);
        color = new Color3(onSecondary);
        StateRuntime.ensureReady();
        this.onSecondary = new MutableState2<>(color, policy);
        color = new Color3(onBackground);
        StateRuntime.ensureReady();
        this.onBackground = new MutableState2<>(color, policy);
        color = new Color3(onSurface);
        StateRuntime.ensureReady();
        this.onSurface = new MutableState2<>(color, policy);
        color = new Color3(onError);
        StateRuntime.ensureReady();
        this.onError = new MutableState2<>(color, policy);
        Boolean light = isLight;
        StateRuntime.ensureReady();
        this.isLight = new MutableState2<>(light, policy);
    }

    /**
     * Only six of the twelve colours have getters. The others are read straight from their states,
     * as toString does.
     */
    public final long getBackground() {
        return ((Color3) this.background.getValue()).value;
    }

    public final long getOnSecondary() {
        return ((Color3) this.onSecondary.getValue()).value;
    }

    public final long getOnSurface() {
        return ((Color3) this.onSurface.getValue()).value;
    }

    public final long getPrimary() {
        return ((Color3) this.primary.getValue()).value;
    }

    public final long getSecondary() {
        return ((Color3) this.secondary.getValue()).value;
    }

    public final long getSurface() {
        return ((Color3) this.surface.getValue()).value;
    }

    /**
     * Unboxes the Boolean stored in the isLight state.
     */
    public final boolean isLight() {
        return ((Boolean) this.isLight.getValue()).booleanValue();
    }

    @Override
    public final String toString() {
        // Output has the form Colors(primary=..., ..., isLight=true). Each colour is formatted by
        // Color3.format, or by ColorStrings.appendColor for error.
        StringBuilder sb = new StringBuilder("Colors(primary=");
        sb.append((Object) Color3.format(getPrimary()));
        sb.append(", primaryVariant=");
        sb.append((Object) Color3.format(((Color3) this.primaryVariant.getValue()).value));
        sb.append(", secondary=");
        sb.append((Object) Color3.format(getSecondary()));
        sb.append(", secondaryVariant=");
        sb.append((Object) Color3.format(((Color3) this.secondaryVariant.getValue()).value));
        sb.append(", background=");
        sb.append((Object) Color3.format(getBackground()));
        sb.append(", surface=");
        sb.append((Object) Color3.format(getSurface()));
        sb.append(", error=");
        // The ", onPrimary=" label goes to ColorStrings.appendColor together with the error colour
        // instead of being appended here. The next line therefore appends only onPrimary's
        // formatted value.
        ColorStrings.appendColor(((Color3) this.error.getValue()).value, ", onPrimary=", sb);
        sb.append((Object) Color3.format(((Color3) this.onPrimary.getValue()).value));
        sb.append(", onSecondary=");
        sb.append((Object) Color3.format(getOnSecondary()));
        sb.append(", onBackground=");
        sb.append((Object) Color3.format(((Color3) this.onBackground.getValue()).value));
        sb.append(", onSurface=");
        sb.append((Object) Color3.format(getOnSurface()));
        sb.append(", onError=");
        sb.append((Object) Color3.format(((Color3) this.onError.getValue()).value));
        sb.append(", isLight=");
        sb.append(isLight());
        sb.append(')');
        return sb.toString();
    }
}
