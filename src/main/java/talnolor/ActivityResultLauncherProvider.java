/*
 * Abstracts registering an activity result contract with a callback, returning a launcher typed by
 * the contract's input.
 */
package talnolor;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public interface ActivityResultLauncherProvider {
    <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback);
}
