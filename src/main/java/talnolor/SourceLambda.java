/*
 * Two behaviours are chosen at construction: 0 returns the request params of the target
 * SourceHolder's facade, or null when it has no facade; any other value sends Expanded then
 * Collapsed to the target function and returns Unit.
 */
package talnolor;

public final class SourceLambda implements NoArgFunction {
    public final int switching_field;
    public final Object target;

    public SourceLambda(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // talnolor.NoArgFunction
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                StationTableFacade stationTableFacade = ((SourceHolder) this.target).facade;
                if (stationTableFacade != null) {
                    return stationTableFacade.requestParams;
                }
                return null;
            // Here the target must be a UnaryFunction, or the cast throws ClassCastException.
            default:
                ((UnaryFunction) this.target).invoke(NavigationAction4.Expanded.INSTANCE);
                ((UnaryFunction) this.target).invoke(NavigationAction4.Collapsed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
