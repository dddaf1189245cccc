/*
 * Screen for editing initials. onCreate reads the starting initials and a result key from the
 * arguments and builds a LocationQueryHolder. onCreateView binds the holder's icon and initials
 * LiveData to the layout's image and text field. onDestroy returns the edited initials to the
 * parent fragment manager under that key.
 */
package talnolor;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.livedata.BindingUtils;

public class TakeMeThereInitialsEditFragment extends EventHost {
    public View rootView;
    public EditText initialsEditText;
    public LocationQueryHolder viewModel;
    public String requestKey;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        // If the argument is missing, the field starts with an empty string.
        String initials = args.getString("TakeMeThereInitialsEditScreen.initials", "");
        viewModel = new LocationQueryHolder(requireContext(), initials);
        requestKey = args.getString("TakeMeThereInitialsEditScreen.requestKey");

        setScreenTitle(R.string.haf_takemethere_image_option_initials);
        // A retained instance is not destroyed on configuration changes, so the holder survives
        // rotation and the result below is sent only when the screen really goes away.
        setRetainInstance(true);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.haf_screen_takemethere_initials_edit, container, false);

        ImageView image = rootView.findViewById(R.id.image_takemethere_icon);
        LiveData<Drawable> bindDrawable = viewModel.icon;
        // Each binding is skipped if the inflated layout has no view with that id.
        if (image != null) {
            BindingUtils.bindDrawable(image, getViewLifecycleOwner(), bindDrawable);
        }

        initialsEditText = rootView.findViewById(R.id.text_takemethere_name);
        MutableLiveData<String> bindText = viewModel.initials;
        if (initialsEditText != null) {
            BindingUtils.bindEditText(initialsEditText, getViewLifecycleOwner(), bindText);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {

        String query = null;
        if (viewModel != null) {
            // Only a non-empty value is kept: null or "" leaves the key out of the bundle.
            query = viewModel.initials.getValue() != null && viewModel.initials.getValue().length() > 0 ? viewModel.initials.getValue() : null;
        }

        String key = requestKey;
        Bundle bundle = new Bundle();
        if (query != null) {
            bundle.putString("TakeMeThereInitialsEditScreen.initials", query);
        }
        // The result is posted in every case, with an empty bundle when nothing was entered.
        getParentFragmentManager().setFragmentResult(key, bundle);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The keyboard is hidden on pause and shown again on start and resume, so it follows the
        // screen's visibility.
        AppUtils.hideKeyboard(requireContext(), rootView);
    }

    @Override
    public void onStart() {
        super.onStart();

        AppUtils.showKeyboard(initialsEditText);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.showKeyboard(initialsEditText);
    }
}
