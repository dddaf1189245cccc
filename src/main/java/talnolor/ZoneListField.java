/*
 * Form field that holds a list of zone strings. Its limits and pattern come from a ContentDto
 * through applyConfig, first in the constructor and later from each new product in onAction. Zones
 * are replaced through setZonesFromString, from a subscribed list or a reset, and written out as a
 * JSON array by addToJson. onBind opens a ZoneSelectionDialog with the current limits and zones,
 * and ZoneCountValidator and MinZoneCondition read the same fields.
 */
package talnolor;

import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ZoneListField extends BaseFragment implements Subscribable<List<String>>, LayoutFieldPresenter.ActionListener {
    /**
     * Filled from the DTO's min length and passed to the dialog; it is 0 until configured.
     */
    public int limit;
    /**
     * Product of the last onAction that got past the same-identifier check; a later action
     * repeating its identifier is ignored.
     */
    public ActionModel lastProduct;
    public int maxLength;
    /**
     * Filled from getNumberRequired; isValid needs it above 0, and ZoneCountValidator needs at
     * least this many zones.
     */
    public int maxZones;
    /**
     * Filled from getNumber; subscribe prompts the user when fewer zones than this are set.
     */
    public int minZones;
    /**
     * Prompt built by subscribe; while it is non-null, no further prompt is built.
     */
    public androidx.appcompat.app.d dialog;
    public String pattern;
    public final ArrayList zones;

    public ZoneListField(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter, "location");
        this.minZones = 0;
        this.maxZones = 0;
        this.pattern = "";
        this.limit = 0;
        this.maxLength = 100;
        this.zones = new ArrayList();
        this.dialog = null;
        // The defaults above are overwritten only for DTO values that are present.
        applyConfig(layoutFieldPresenter.model.m());
        final String label = r().getString(R.string.eos_ms_validator_zone);
        this.validators.add(new ZoneCountValidator(this, label));
    }

    /**
     * Each element is cast to String and trimmed, so a null element throws NullPointerException;
     * e.g. [" A1 ", "B2"] gives ["A1","B2"].
     */
    public static JsonArray toJsonArray(List list) {
        JsonArray jsonArray = new JsonArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String trim = ((String) it.next()).trim();
            if (trim == null) {
                jsonArray.a.add(JsonNull.a);
            } else {
                jsonArray.a.add(new JsonPrimitive(trim));
            }
        }
        return jsonArray;
    }

    @Override
    public final BaseSwitchItem createValidator() {
        return new MinZoneCondition(this);
    }

    @Override
    public final boolean isValid() {
        // Beyond the base checks, a field with maxZones 0 is never valid.
        return super.isValid() && this.maxZones > 0;
    }

    @Override
    public final ListItemView R(LayoutInflater layoutInflater, BaseLayoutField baseLayoutField) {
        ListItemViewWrapper listItemViewWrapper = new ListItemViewWrapper(new EosUiListItem(r(), null, R.attr.eosUiListItemIconImageStyle));
        listItemViewWrapper.a(baseLayoutField.getLabel());
        listItemViewWrapper.b(r().getResources().getString(R.string.eos_ms_choice_default_value));
        listItemViewWrapper.setLeftIconRes(R.drawable.eos_ui_ic_map_marked);
        return listItemViewWrapper;
    }

    @Override
    public final void onBind(ListItemView listItemView) {
        Y();
        ZoneSelectionDialog zoneDialog = new ZoneSelectionDialog(r(), this, this.layoutPresenter.model.s(), this.pattern, this.maxZones, this.minZones, this.limit, this.maxLength, this.zones);
        // -1 equals DialogInterface.BUTTON_POSITIVE; when e(-1) returns a view,
        // ZoneDialogConfirmListener handles its clicks.
        View button = (zoneDialog.d = zoneDialog.c.m()).e(-1);
        if (button != null) {
            button.setOnClickListener(new ZoneDialogConfirmListener(zoneDialog));
        }
    }

    @Override
    public final void addToJson(JsonObject jsonObject, boolean z, boolean z2) {
        JsonArray jsonArray = toJsonArray(this.zones);
        // An empty zone list writes nothing, so the JSON object gets no entry from this field.
        if (!jsonArray.a.isEmpty()) {
            j(jsonObject, jsonArray);
        }
    }

    @Override
    public final void onAction(ActionModel actionModel) {
        Y();
        ActionModel actionModel2 = this.lastProduct;
        ContentDto contentDto = null;
        Object value = null;
        // An action whose product identifier equals the last stored one returns from the catch
        // block below, leaving zones, settings and label untouched.
        if (actionModel2 != null && actionModel2.getProductIdentifier().equals(actionModel.getProductIdentifier())) {
            int i = ChunkedLogger.a;
            // inlined logging: resolves the calling class and method from the stack
            try {
                throw new Exception();
            } catch (Exception e) {
                try {
                    value = Class.forName(e.getStackTrace()[5].getClassName());
                } catch (ClassNotFoundException e1) {
                }
                Objects.toString(value);
                try {
                    throw new Exception();
                } catch (Exception e1) {
                    e1.getStackTrace()[5].getMethodName();
                    int i2 = ChunkedLogger.a;
                    return;
                }
            }
        }
        Objects.toString(actionModel.getProductIdentifier());
        int i = ChunkedLogger.a;
        BaseLayoutField baseLayoutField = actionModel.t();
        applyConfig(baseLayoutField != null ? baseLayoutField.getContentModel() : null);
        BaseLayoutField baseLayoutField2 = actionModel.t();
        if (baseLayoutField2 != null) {
            contentDto = baseLayoutField2.getContentModel();
            value = contentDto;
        }
        // Prefers the content label when it is non-empty, else the field label; without a field the
        // label is left as is.
        if (baseLayoutField2 != null) {
            String label = contentDto != null && contentDto.getLabel() != null && contentDto.getLabel().length() > 0 ? contentDto.getLabel() : baseLayoutField2.getLabel();
            this.isoParser.a(label);
        }
        ArrayList arrayList = this.zones;
        // Zones are kept only when the count is at least maxZones and at most minZones; e.g.
        // maxZones 2, minZones 0 and one zone clears the list.
        if (arrayList.size() < this.maxZones || arrayList.size() > this.minZones) {
            setZonesFromString("");
        }
        // Stored last, so only an action that got this far becomes the reference for the next
        // identifier check.
        this.lastProduct = actionModel;
    }

    @Override
    public final void subscribe(OptionalValue2<List<String>> optionalValue2) {
        if (optionalValue2 instanceof OptionalValue2.Positive) {
            OptionalValue2.Positive positive = (OptionalValue2.Positive) optionalValue2;
            // The list goes through toJsonArray and back, so its entries arrive trimmed.
            setZonesFromString(toJsonArray((List) positive.value).toString());
            ArrayList arrayList = this.zones;
            // Prompts only when zones fall short of minZones and
            // AppConfig.getCurrentBackend().h0() is false; e.g. minZones 3 with one zone passes
            // "2" to the eos_ms_field_zones_required message.
            if (arrayList.size() < this.minZones && this.dialog == null && !AppConfig.getCurrentBackend().h0()) {
                int size = this.minZones - arrayList.size();
                String string = r().getString(R.string.eos_ms_field_zones_required, String.valueOf(size));
                androidx.appcompat.app.d.a builder = Dialogs.d(r(), string);
                builder.k(R.string.eos_ms_field_zones_required_title);
                DialogDismissListener4 dialogDismissListener4 = new DialogDismissListener4(this);
                builder.a.p = dialogDismissListener4;
                this.dialog = builder.m();
            }
        }
    }

    @Override
    public final void setZonesFromString(String str) {
        ArrayList arrayList = this.zones;
        // Cleared first, so null, an empty string, or any parsed element that is neither an array
        // nor a primitive leaves no zones.
        arrayList.clear();
        if (str != null && !str.isEmpty()) {
            try {
                JsonElement element = JsonParser.b(str);
                if (element instanceof JsonArray) {
                    Iterator it = element.i().a.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((JsonElement) it.next()).n());
                    }
                } else if (element instanceof JsonPrimitive) {
                    arrayList.add(element.n());
                }
            } catch (JsonSyntaxException unused) {
                for (String str2 : str.split(",")) {
                    if (StringChecks.g(str2)) {
                        arrayList.add(str2.trim());
                    }
                }
            }
        }
        // Entries are joined with ", " for o; e.g. [A1, B2] gives "A1, B2".
        o(String.join(", ", arrayList), true);
    }

    @Override
    public final void bindItem(ListItemView listItemView, String str, int i) {
        // An index of 1 with null or empty text binds the default choice string instead.
        if (i == 1 && (str == null || str.isEmpty())) {
            super.bindItem(listItemView, r().getString(R.string.eos_ms_choice_default_value), i);
        } else {
            super.bindItem(listItemView, str, i);
        }
    }

    public final void applyConfig(ContentDto contentDto) {
        // A null DTO leaves all settings unchanged and skips o0().
        if (contentDto == null) {
            return;
        }
        contentDto.toString();
        int i = ChunkedLogger.a;
        // Each setting is replaced only when its DTO value is non-null, so absent values keep
        // whatever an earlier product set.
        if (contentDto.getNumber() != null) {
            this.minZones = contentDto.getNumber().intValue();
        }
        if (contentDto.getNumberRequired() != null) {
            this.maxZones = contentDto.getNumberRequired().intValue();
        }
        if (contentDto.getContentType() != null) {
            this.pattern = contentDto.getContentType();
        }
        if (contentDto.getMinLength() != null) {
            this.limit = contentDto.getMinLength().intValue();
        }
        if (contentDto.getMaxLength() != null) {
            this.maxLength = contentDto.getMaxLength().intValue();
        }
        o0();
    }

    public final class ZoneCountValidator extends AbstractRequest {
        public ZoneCountValidator(ZoneListField zoneListField, String message) {
            super(zoneListField, message);
        }

        @Override
        public final boolean process(BaseFragment baseFragment, boolean z) {
            ZoneListField zoneListField = ZoneListField.this;
            // Passes when the field's view is GONE (8), maxZones is 0, or at least maxZones zones
            // are set; e.g. maxZones 2 with the view shown and one zone fails.
            return zoneListField.isoParser.getView().getVisibility() == 8 || zoneListField.maxZones == 0 || zoneListField.zones.size() >= zoneListField.maxZones;
        }
    }

    public final class MinZoneCondition extends BaseSwitchItem {
        public MinZoneCondition(ZoneListField zoneListField) {
            super(zoneListField);
        }

        @Override
        public final boolean isSatisfied() {
            // Satisfied only when minZones is positive.
            return ZoneListField.this.minZones > 0;
        }
    }
}
