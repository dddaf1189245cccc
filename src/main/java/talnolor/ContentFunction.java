/*
 * Holds the arguments for one call to ConnectionDetailsKt2.JourneyEndpoints and replays that same
 * call with them, against the given composer, each time it is invoked.
 */
package talnolor;

import java.util.List;

public final class ContentFunction implements BinaryFunction {
    public final androidx.compose.ui.d.a modifier;
    public final StartDestinationConfig titleState;
    public final TimeConfig titleStyle;
    public final StartDestinationConfig subtitleState;
    public final TimeConfig subtitleStyle;
    public final List items;
    public final List actions;
    /**
     * Change-tracking mask taken from the original call; changedDefault below is forwarded exactly
     * as captured.
     */
    public final int changed;
    public final int changedDefault;

    public ContentFunction(androidx.compose.ui.d.a modifier, StartDestinationConfig titleState, TimeConfig titleStyle, StartDestinationConfig subtitleState, TimeConfig subtitleStyle, List items, List actions, int changed, int changedDefault) {
        this.modifier = modifier;
        this.titleState = titleState;
        this.titleStyle = titleStyle;
        this.subtitleState = subtitleState;
        this.subtitleStyle = subtitleStyle;
        this.items = items;
        this.actions = actions;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The stored changed mask is sent with its lowest bit forced on, so 4 becomes 5 and 5
        // stays 5, then passes through ComposeFlags.updateChangedFlags before reaching the
        // composable.
        ConnectionDetailsKt2.JourneyEndpoints(this.modifier, this.titleState, this.titleStyle, this.subtitleState, this.subtitleStyle, this.items, this.actions, (Composer) composer, ComposeFlags.updateChangedFlags(this.changed | 1), this.changedDefault);
        // The composable yields nothing, so the Kotlin Unit singleton is returned.
        return KotlinUnit.INSTANCE;
    }
}
