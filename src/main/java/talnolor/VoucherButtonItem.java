/*
 * List field that shows an add-style button and, when it is clicked, opens a
 * ProductVoucherFragment on top of the host fragment. createListItem builds that button with
 * margins from theme attributes and binds it to this field through a ButtonListItem. writeJson
 * appends the field's current value as a code object to a JSON array under the field definition's
 * key, creating the array on first use. updateViewState does nothing.
 */
package talnolor;

import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiButton;

public final class VoucherButtonItem extends BaseFragment {
    public VoucherButtonItem(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter);
    }

    @Override
    public final void onViewClicked(ListItemView view) {
        // getCurrentFocus returns null when no view has focus, hence the check before clearing.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        ProductVoucherFragment productVoucherFragment = new ProductVoucherFragment();
        productVoucherFragment.getOrCreateArguments().putString("origin", "direct");
        LayoutFieldPresenter layoutFieldPresenter = this.context;
        // The host fragment is set as target with request code 10, so results from the voucher
        // screen can be matched to this request by that code.
        productVoucherFragment.setTargetFragment(layoutFieldPresenter.block.hostFragment, 10);
        // The voucher fragment is added through the host's fragment manager under the tag
        // ProductVoucherFragment.
        layoutFieldPresenter.block.hostFragment.fragmentManager.beginTransaction().addFragment(productVoucherFragment, null, true, "ProductVoucherFragment");
    }

    @Override
    public final ListItemView createListItem(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        EosUiButton eosUiButton = new EosUiButton(getContext2(), null, R.attr.eosUiButtonAddStyle);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height.
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        int[] iArr = {R.attr.eosUiDimListItemMarginHorizontal};
        int[] iArr2 = {R.attr.eosUiDimListItemMarginVertical};
        TypedValue typedValue = new TypedValue();
        // Each margin is read from its own theme attribute, with -1 as the fallback, and each
        // TypedArray is recycled as soon as its value is read.
        TypedArray horizontalAttributes = getContext2().obtainStyledAttributes(typedValue.data, iArr);
        int dimensionPixelSize = horizontalAttributes.getDimensionPixelSize(0, -1);
        horizontalAttributes.recycle();
        TypedArray obtainStyledAttributes = getContext2().obtainStyledAttributes(typedValue.data, iArr2);
        int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(0, -1);
        obtainStyledAttributes.recycle();
        // The horizontal margin goes on left and right, the vertical one on top and bottom.
        layoutParams.setMargins(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
        eosUiButton.setLayoutParams(layoutParams);
        ButtonListItem buttonListItem = new ButtonListItem();
        buttonListItem.button = eosUiButton;
        buttonListItem.bind(this);
        return buttonListItem;
    }

    @Override
    public final void updateViewState(ListItemView listItemView, String str, int i) {
    }

    @Override
    public final void writeJson(JsonObject jsonObject, boolean z, boolean z2) {
        String str = this.value;
        // A null or empty value writes nothing and leaves jsonObject unchanged; the two boolean
        // arguments are not read.
        if (str != null && !str.isEmpty()) {
            String key = this.context.fieldDefinition.getKey();
            // Calls for the same key gather their objects in one shared array, e.g. values A then
            // B give [{"code":"A"},{"code":"B"}].
            JsonArray jsonArray = (JsonArray) jsonObject.v(key);
            if (jsonArray == null) {
                jsonArray = new JsonArray();
                jsonObject.p(jsonArray, key);
            }
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.t("code", str);
            jsonArray.p(jsonObject2);
        }
    }
}
