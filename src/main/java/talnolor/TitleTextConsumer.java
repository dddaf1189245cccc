/*
 * Result callback that writes a received string into the location search fragment's input field; a
 * null result leaves the field unchanged.
 */
package talnolor;

public final class TitleTextConsumer implements ResultCallback {
    public final LocationSearchFragment holder;

    public TitleTextConsumer(LocationSearchFragment locationSearchFragment) {
        this.holder = locationSearchFragment;
    }

    @Override
    public final void onResult(Object text) {
        String str = (String) text;
        LocationSearchFragment locationSearchFragment = this.holder;
        if (str != null) {
            locationSearchFragment.inputField.setText(str);
        } else {
            locationSearchFragment.getClass();
        }
    }
}
