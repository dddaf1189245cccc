/*
 * Option item that appears only in the authorization context and only for backend configs that
 * have login data. Performing it opens a PasswordChangeFragment whose target is the calling
 * fragment.
 */
package talnolor;

import de.rendavia.mticket.TickeosActivity;

public final class CustomerLoginAction extends OptionItem {
    @Override
    public final boolean matches(BackendConfig backendConfig) {
        return backendConfig.hasLoginData();
    }

    @Override
    public final boolean isVisibleFor(OptionContext optionContext) {
        return optionContext == OptionContext.AUTHORIZATION;
    }

   @Override
   public final void performAction(InfoOptionFragment infoOptionFragment) {
       // The action needs the host activity's x() navigation, so any other activity type fails
       // fast.
       if(!(infoOptionFragment.getActivity() instanceof TickeosActivity)) {
           throw new IllegalStateException("couldn't perform Action without TickeosActivity");
       }
       TickeosActivity activity = (TickeosActivity) infoOptionFragment.getActivity();
       androidx.fragment.app.f PasswordChangeFragment = new PasswordChangeFragment();
       // Request code 2 ties the password fragment's result back to infoOptionFragment.
       PasswordChangeFragment.setTargetFragment(infoOptionFragment, 2);
       activity.x().a(PasswordChangeFragment, null, true, "CustomerLoginCredentialsFragment");
   }
}
