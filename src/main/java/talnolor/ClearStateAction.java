/*
 * Navigation callback that moves the held messages fragment one step back and returns Unit.
 */
package talnolor;

public final class ClearStateAction implements NoArgFunction {
    public final MessagesFragment viewModel;

    public ClearStateAction(MessagesFragment viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
      MessagesFragment fragment = this.viewModel;
      // Every invocation navigates back again, so two calls leave two screens.
      NavigationHelper.of(fragment).navigateBack();
      return Unit.INSTANCE;
   }
}
