/*
 * Copies each observed value into the journey details fragment's restricted flag and then
 * refreshes its views; the value must be a Boolean.
 */
package talnolor;

public final class ChangeObserver implements androidx.lifecycle.Observer<Object> {
    public final JourneyDetailsFragment owner;

    public ChangeObserver(JourneyDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        this.owner.restricted = ((Boolean) obj).booleanValue();
        this.owner.updateViews();
    }
}
