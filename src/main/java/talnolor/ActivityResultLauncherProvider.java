package talnolor;

/**
 * Registers an activity result contract together with its callback.
 */
public interface ActivityResultLauncherProvider {
    <I, O> ResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ResultCallback<O> callback);
}
