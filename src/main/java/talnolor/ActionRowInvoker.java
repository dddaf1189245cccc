/*
 * Captures every argument of one ActionRowComposables.ActionRow call and replays that call each
 * time invoke runs, taking the composer from invoke's first argument.
 */
package talnolor;

public final class ActionRowInvoker implements TwoArgFunction {
    public final NoArgFunction $transportIcon;
    public final String $title;
    public final String $subtitle;
    public final String $actionLabel;
    public final String $subtitleActionLabel;
    public final NoArgFunction $transportStatus;
    public final NoArgFunction $elevatedActions;
    public final boolean $enabled;
    /**
     * Changed mask from the original call; invoke sets its bit 0, so 6 becomes 7, and passes the
     * result through BitMixer.mixBits before handing it on.
     */
    public final int $$changed;
    /**
     * Passed to ActionRow unchanged as the last argument.
     */
    public final int $flags;

    public ActionRowInvoker(NoArgFunction noArgFunction, String str, String str2, String str3, String str4, NoArgFunction noArgFunction2, NoArgFunction noArgFunction3, boolean z, int i, int i2) {
        this.$transportIcon = noArgFunction;
        this.$title = str;
        this.$subtitle = str2;
        this.$actionLabel = str3;
        this.$subtitleActionLabel = str4;
        this.$transportStatus = noArgFunction2;
        this.$elevatedActions = noArgFunction3;
        this.$enabled = z;
        this.$$changed = i;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, or invoke throws ClassCastException
        // (NullPointerException if it is null), though its value is then discarded.
        UiComposer composer = (UiComposer) obj;
        ((Integer) obj2).intValue();
        ActionRowComposables.ActionRow(this.$transportIcon, this.$title, this.$subtitle, this.$actionLabel, this.$subtitleActionLabel, this.$transportStatus, this.$elevatedActions, this.$enabled, composer, BitMixer.mixBits(this.$$changed | 1), this.$flags);
        return UnitValue.INSTANCE;
    }
}
