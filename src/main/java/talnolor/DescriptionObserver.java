/*
 * Pushes each observed value, cast to String, into the description text of the fragment's option
 * description view.
 */
package talnolor;

public final class DescriptionObserver implements androidx.lifecycle.Observer<Object> {
    public final StationTableRequestFragment binding;

    public DescriptionObserver(StationTableRequestFragment stationTableRequestFragment) {
        this.binding = stationTableRequestFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of any other type throws ClassCastException, while null passes through to
        // setDescriptionText.
        String str = (String) obj;
        this.binding.getOptionDescription().setDescriptionText(str);
    }
}
