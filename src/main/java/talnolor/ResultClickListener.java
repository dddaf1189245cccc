/*
 * On click, fetches the fragment's shop session view model from its delegate and launches a
 * coroutine in that model's scope that requests account deletion.
 */
package talnolor;

import android.view.View;

public final class ResultClickListener implements View.OnClickListener {
    public final AccountDeletionFragment fragment;

    public ResultClickListener(AccountDeletionFragment accountDeletionFragment) {
        this.fragment = accountDeletionFragment;
    }

    @Override
    public final void onClick(View view) {
        ShopSessionViewModel value = (ShopSessionViewModel) this.fragment.viewModel$delegate.getValue();
        // Fails fast with NullPointerException if the delegate yields null.
        value.getClass();
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(value), null, null, new RequestAccountDeletionCoroutine(value, null), 3);
    }
}
