/*
 * Inflates a single-field search module and wires its input and voice button. The edit text gets a
 * search icon, the search IME action and single-line mode. Editor actions and taps go to listeners
 * built with this view. The voice button is shown only when voice input is available.
 */
package de.talnolor.home.view;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import haf.SearchHandler;
import haf.EditorActionListener;
import haf.SearchClickListener;
import haf.VoiceInputClickListener;

public class HomeModuleOneFieldSearchView extends HomeModuleView {

    public SearchHandler searchHandler;
    public ErasableEditText searchInput;

    public HomeModuleOneFieldSearchView(FragmentActivity context) {
        super(context, null, 0);
        setLayout(R.layout.haf_view_home_module_one_field_search);
        searchInput = (ErasableEditText) rootView.findViewById(R.id.input_view);


        // searchInput is used without a null check, so the layout must contain the input view.
        ViewUtils.setDrawableLeft(searchInput.editText, R.drawable.haf_ic_search);
        searchInput.editText.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.haf_large));
        searchInput.editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.editText.setSingleLine();
        searchInput.editText.setOnEditorActionListener(new EditorActionListener(this));
        searchInput.editText.setOnClickListener(new SearchClickListener(0, this));

        View voiceInputButton = rootView.findViewById(R.id.button_location_voice);
        // Visibility follows voice availability, but the click listener below is set whenever the
        // button exists, hidden or not.
        ViewUtils.setVisible(voiceInputButton, AppUtils.isVoiceInputAvailable(getContext()));
        VoiceInputClickListener voiceInputListener = new VoiceInputClickListener(0, this);
        if (voiceInputButton != null) {
            voiceInputButton.setOnClickListener(voiceInputListener);
        }
    }
}
