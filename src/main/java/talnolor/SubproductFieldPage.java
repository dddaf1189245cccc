/*
 * A layout field that hosts a subproduct list. It loads the product for its identifier when its
 * view is created. Value, validation, errors, selection, visibility and JSON output are forwarded
 * to the presenter. Error flags and colors are passed on to its sub-fields.
 */
package talnolor;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SubproductFieldPage extends BaseFragment implements Provider2, EventHandler2 {
    public SubproductList presenter;
    public ProductIdentifier subproductList;
    public ArrayList<LayoutFieldPresenter> subFields;
    public String jsonValue;

    @Override
    public final boolean validateForms(ArrayList ticketEntityForms, boolean z) {
        // Ignores both arguments; the result is the presenter's own validate().
        return this.presenter.validate();
    }

    @Override
    public final void onEvent(ByteStreamCopier eosLanguageSpinnerEvent) {
        // Events are passed up to the parent list when one is attached and are dropped otherwise.
        CartItemList cartItemList = this.parentList;
        if (cartItemList != null) {
            cartItemList.dispatchEvent(eosLanguageSpinnerEvent);
        }
    }

    public SubproductFieldPage(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter);
    }

    @Override
    public final void bindView(ListItemView eosViewAdapterListItem) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final ErrorResult showError(ValidationError error) {
        // Shows the error through the presenter and always returns null.
        this.presenter.showError(error);
        return null;
    }

    @Override
    public final void setValue(String value) {
        // Stored before parsing, so getValue returns the raw string even when nothing is parsed.
        this.jsonValue = value;
        // The empty object "{}" skips parsing; any other text must parse as a JSON object, or
        // getAsJsonObject throws.
        if (!value.equals("{}")) {
            new JsonParser();
            JsonObject object = JsonParser.parseString(value).getAsJsonObject();
            SubproductList p = this.presenter;
            // With no presenter yet, the parsed object is discarded and only the stored string
            // remains.
            if (p != null) {
                p.readJson(object);
            }
        }
    }

    @Override
    public final void setHasError(boolean hasError) {
        // The sub-fields receive the flag first, and then the base class records it.
        ArrayList<LayoutFieldPresenter> subFields1 = this.subFields;
        if (subFields1 != null) {
            for (LayoutFieldPresenter subField : subFields1) {
                subField.viewType.setHasError(hasError);
            }
        }

        super.setHasError(hasError);
    }

    @Override
    public final void setValues(LinkedHashMap map) {
        this.presenter.setValues(new LocationUpdateListener(map));
    }

    @Override
    public final void applyColor(ListItemView eosListItem, String colorText, int colorResId) {
        if (this.subFields != null) {
            for (LayoutFieldPresenter subField : this.subFields) {
                subField.viewType.applyColor(eosListItem, colorText, colorResId);
            }
        }
    }

    @Override
    public final String getValue() {
        return this.jsonValue;
    }

    @Override
    public final void onRefresh() {
        CartItemList p = this.presenter;
        if (p != null) {
            p.refresh();
        }

    }

    @Override
    public final void onItemSelected(SelectionItem abstractEosSelectionItem) {
        // A single selection is wrapped in a one-item list for the presenter's multi-item call.
        ArrayList<SelectionItem> list = new ArrayList<>();
        list.add(abstractEosSelectionItem);
        this.presenter.selectItems(list);
    }

    @Override
    public final void writeJson(final JsonObject jsonObject, boolean includeCanceled, boolean userTouched) {
        if (this.presenter != null) {
            // The presenter writes into a fresh object, which is then merged into the caller's
            // object through mergeJson.
            JsonObject jo = new JsonObject();
            this.presenter.writeJson(jo, includeCanceled, userTouched);
            mergeJson(jsonObject, jo);
        }
    }

    @Override
    public final void onHide() {
        CartItemList p = this.presenter;
        if (p != null) {
            p.hide();
        }

        visible = false;
    }

    @Override
    public final CartItemList getPlan() {
        return this.presenter;
    }

    @Override
    public final void onShow() {
        visible = true;
        CartItemList p = this.presenter;
        if (p != null) {
            p.show();
        }
    }

    /**
     * Sets the identifier from the config's preset when it is unset, inflates the layout and
     * starts a product lookup with a ProductListCallback bound to this page and layout. The layout
     * is returned wrapped at once.
     */
    @Override
    public final ListItemView createView(LayoutInflater factory, BaseLayoutField eosBaseLayoutField) {
        ProductIdentifier subproductList = this.subproductList;
        LayoutFieldPresenter fieldPresenter = this.fieldPresenter;

        // The preset lookup runs only while no identifier is stored; if it yields null, createView
        // returns null.
        if (subproductList == null) {
            PresetIdentifier presetIdentifierId = fieldPresenter.model.getConfig().getPresetIdentifier();
            this.subproductList = ProductIdentifier.Creator.fromPreset(presetIdentifierId);
        }


        if (this.subproductList != null) {
            LinearLayout layout = (LinearLayout) factory.inflate(R.layout.eos_ms_tickeos_layoutfield_subproduct_multiple, fieldPresenter.container, false);
            // A fresh sub-field list replaces any earlier one each time the view is created.
            this.subFields = new ArrayList<>();
            (new ProductRepositoryWrapper(getProductRepository())).getProductByIdentifier(this.subproductList, new ProductListCallback(this, layout));
            return new EmptyTextInput(layout);
        } else {
            return null;
        }
    }
}
