/*
 * Base for animation settings: subclasses supply type and speed, and the switched flag can be
 * written only by subclasses or this package.
 */
package talnolor;

public abstract class BaseAnimationConfig {
    protected boolean switched = false;


    public abstract String getType();

    public abstract int getSpeed();


    public final boolean isSwitched() {
        return this.switched;
    }


    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The result starts with a space, so it can be appended directly to other log text.
        stringBuilder.append(" ANIMATION: type: ").append(this.getType());
        stringBuilder.append(" switched: ").append(this.switched);
        stringBuilder.append(" speed: ").append(this.getSpeed());
        return stringBuilder.toString();
    }

}
