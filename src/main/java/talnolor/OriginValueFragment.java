/*
 * Field fragment that shows an empty frame but carries a string value. It writes the value to JSON
 * unless in read-only mode. It saves and restores the value through a Bundle under a key scoped to
 * this class. Binding and value-change callbacks do nothing.
 */
package talnolor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

public final class OriginValueFragment extends BaseFragment {
    public static final String TAG_ORIGIN_VALUE_KEY = OriginValueFragment.class.getName() + ".TAG_ORIGIN_VALUE";

    public OriginValueFragment(@NonNull LayoutFieldPresenter context) {
        super(context);
    }

    @Override
    public final ListItemView createItemView(LayoutInflater inflater, BaseLayoutField baseLayoutField) {
        return new EmptyViewHolder(new FrameLayout(getContext()));
    }

    @Override
    public final void bindView(ListItemView viewHolder) {

    }

    @Override
    public final void onValueChanged(ListItemView viewHolder, String value, int state) {

    }

    @Override
    public final void writeToJson(JsonObject json, boolean multipleClicked, boolean readOnly) {
        if (!readOnly) writeValue(json, value);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        // A missing key keeps the current value instead of clearing it.
        String savedValue = bundle.getString(keyFor(OriginValueFragment.class, TAG_ORIGIN_VALUE_KEY));
        if (savedValue != null) {
            value = savedValue;
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        // A null value is not written, so a later restore leaves the value as it was.
        if (value != null) {
            bundle.putString(keyFor(OriginValueFragment.class, TAG_ORIGIN_VALUE_KEY), value);
        }
    }
}
