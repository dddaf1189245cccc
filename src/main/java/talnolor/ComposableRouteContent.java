/*
 * Composable body that draws a bordered container whose inner content is a RouteContentLambda
 * built from the stored content and two actions. Each run reads padding values from one
 * composition local and the surface colour from a theme local, then passes both, with a
 * minimum-width modifier, to BorderUtilsKt.Border. When Compose reports no change and allows
 * skipping, it skips its group instead.
 */
package talnolor;

public final class ComposableRouteContent implements TwoArgFunction {
    public final ComposableLambda2 content;
    public final NoArgFunction<Unit> onFirstAction;
    public final NoArgFunction<Unit> onSecondAction;
    public ComposableRouteContent(ComposableLambda2 content, NoArgFunction onFirstAction, NoArgFunction onSecondAction) {
        ComposableLambda2 defaultContent;
        defaultContent = ComposeLambdas.lambdaInstance;
        this.content = content;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no input changed; the group is skipped only then, and only
        // if the composer also reports skipping.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            PaddingEffects paddingEffects = (PaddingEffects) composer.consume(PaddingStyles.localEffects);
            PaddingValues paddingValues = paddingEffects.paddingValues;
            androidx.compose.ui.d requiredWidthIn = androidx.compose.foundation.layout.d.a(
                    androidx.compose.foundation.layout.d.b(androidx.compose.ui.d.a.b, SizeMode.Min));
            // The theme read sits in its own replace group with a fixed key, so this start must
            // stay paired with the end call below.
            composer.startReplaceGroup(1003801869);
            TextStyleHolder textStyleHolder = ((ThemeHolder) composer.consume(LocalCardContent.localTheme)).textStyles;
            composer.endReplaceGroup();
            final long color = textStyleHolder.surface.value;
            ComposableLambda2 defaultContent = ComposeLambdas.lambdaInstance;

            BorderUtilsKt.Border(requiredWidthIn, paddingValues, color, 0L, 6, 0.0f, null,
                    TransitUtils.rememberHq(1453127443, new RouteContentLambda(this.content, this.onFirstAction, this.onSecondAction), composer),
                    composer, 12607494, 104);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
