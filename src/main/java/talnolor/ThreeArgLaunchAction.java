/*
 * Adapts a three-argument callback to refreshSection on the connection view model of a
 * ConnectionDetailsFragment, unboxing two ints and a boolean.
 */
package talnolor;

public final class ThreeArgLaunchAction implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final ConnectionDetailsFragment viewModel;

    public ThreeArgLaunchAction(ConnectionDetailsFragment connectionDetailsFragment) {
        this.viewModel = connectionDetailsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // The view model is looked up on each call rather than captured, and a null one fails at
        // getClass.
        ConnectionDetailsViewModel connectionViewModel = this.viewModel.getConnectionViewModel();
        connectionViewModel.getClass();
        connectionViewModel.refreshSection(intValue, intValue2, booleanValue);
        return kotlin.Unit.INSTANCE;
    }
}
