/*
 * Composable callback that forwards its captured config, state, painter, icon size, title,
 * subtitle and click handler to the component's renderContent, along with the Composer. The
 * changed value given to the constructor is not stored, and the incoming int is only cast.
 * renderContent therefore always receives BitMixer.mixBits(1) as its flags.
 */
package talnolor;

public final class ToggleStateLambda implements TwoArgFunction {
    public final SectionSize $config;
    public final Float $iconSize;
    public final Painter $imagePainter;
    public final NoArgFunction $onClick;
    public final SecondaryButtonComponent $self;
    public final SectionState $state;
    public final String $subtitle;
    public final String $title;

    public ToggleStateLambda(SecondaryButtonComponent self, SectionSize config, SectionState state, Painter imagePainter, Float iconSize, String title, String subtitle, NoArgFunction onClick, int changed) {
        this.$self = self;
        this.$config = config;
        this.$state = state;
        this.$imagePainter = imagePainter;
        this.$iconSize = iconSize;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        this.$self.renderContent(this.$config, this.$state, this.$imagePainter, this.$iconSize, this.$title, this.$subtitle, this.$onClick, (Composer) p1, BitMixer.mixBits(1));
        return Unit.INSTANCE;
    }
}
