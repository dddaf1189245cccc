/*
 * Composable that merges the resources from LocalResources.CURRENT with PolicyProvider.POLICY and
 * renders the wrapped content over the merged set through Lazies.render.
 */
package talnolor;

public final class ResourceContentComposable implements TwoArgFunction {
    public final ComposableLambda2 content;

    public ResourceContentComposable(ComposableLambda2 content2) {
        this.content = content2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // Skipped only when the low two change bits are 2 and the composer can skip.
        if ((((Number) obj2).intValue() & 3) != 2 || !$composer.getSkipping()) {
            ResourcePolicy policy = PolicyProvider.POLICY;
            Lazies.render(ResourceMerger.merge(((ResourceSet) $composer.consume(LocalResources.CURRENT)).resources, policy), this.content, $composer, 8);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
