/*
 * Presenter for one field of a layout block. The constructor checks its inputs and works out from
 * the field model whether the field is required and read-only. It then picks a field factory by
 * the model's type string and adds the view made by that factory's field view to the supplied
 * container. notifyListeners calls each registered listener with the presenter, and
 * isPersonalizationVisible ties visibility to the block's headline field for fields in the
 * personalization request block.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.rendavia.mticket.BaseTickeosFragment;
import de.rendavia.mticket.view.LayoutBlockView;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LayoutFieldPresenter {

    /**
     * Factory chosen from the model's type; its fieldView becomes viewType.
     */
    public final BaseCardPresenter fieldType;
    /**
     * True only when the field view produced a non-null view that was added to the container; it
     * stays false when there is no field view.
     */
    public boolean hasView;
    public final BaseLayoutField model;
    /**
     * Set through updateRequired, which can be called again later, whereas readOnly is fixed at
     * construction.
     */
    public boolean required;
    /**
     * Taken from the content model's empty value; false when the content model or that value is
     * null.
     */
    public final boolean readOnly;
    /**
     * A copy-on-write set, so listeners can be added or removed while notifyListeners is iterating
     * without changing the pass in progress.
     */
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    public final ViewGroup container;
    public final BaseTickeosFragment host;

    public final BaseFragment viewType;
    public final LayoutBlockView block;

    public interface ActionListener {
        void onAction(ActionModel actionModel);
    }

    public interface Listener {
        void onUpdated(LayoutFieldPresenter layoutFieldPresenter);
    }

    /**
     * Context, model and block must be non-null, or a NullPointerException names the missing one;
     * the container is not checked, but it is used at once.
     */
    public LayoutFieldPresenter(Context context, BaseTickeosFragment baseTickeosFragment, BaseLayoutField baseLayoutField, LayoutBlockView layoutBlockView, ViewGroup viewGroup) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        if (baseLayoutField == null) {
            throw new NullPointerException("model == null");
        }
        if (layoutBlockView == null) {
            throw new NullPointerException("block == null");
        }
        this.container = viewGroup;
        viewGroup.setDescendantFocusability(262144);
        this.host = baseTickeosFragment;
        this.model = baseLayoutField;
        int logLevel = Logger.level;
        Objects.toString(baseLayoutField.getContentModel());
        // Must follow the assignment of model, since updateRequired reads it.
        updateRequired();
        if (baseLayoutField.getContentModel() != null && baseLayoutField.getContentModel().getEmptyValue() != null) {
            this.readOnly = baseLayoutField.getContentModel().getEmptyValue().booleanValue();
        } else {
            this.readOnly = false;
        }
        this.block = layoutBlockView;
        // A null or unrecognised type falls back to DefaultFieldFactory, and several types share
        // InputFieldFactory, for example customer and account_field.
        String type = baseLayoutField.getType();
        if (type == null) {
            this.fieldType = new DefaultFieldFactory(this);
        } else if (type.equals("fixed")) {
            this.fieldType = new FormFieldFactory(this);
        } else if (type.equals("subproduct")) {
            this.fieldType = new SubproductFieldFactory(this);
        } else if (type.equals("personalization_property") || type.equals("customer_consent") || type.equals("account_field") || type.equals("tickeos_connect_client") || type.equals("tickeos_connect_client_authorized")) {
            this.fieldType = new InputFieldFactory(this);
        } else if (type.equals("payment_property")) {
            this.fieldType = new PaymentPropertyFieldFactory(this);
        } else if (type.equals("display")) {
            this.fieldType = new FieldViewFactory(this);
        } else if (type.equals("customer_credit")) {
            this.fieldType = new FieldTypeFactory(this);
        } else if (type.equals("origin")) {
            this.fieldType = new OriginFieldFactory(this);
        } else if (type.equals("product")) {
            this.fieldType = new BufferedKeyFactory(this);
        } else if (type.equals("voucher")) {
            this.fieldType = new BasePresenterFactory(this);
        } else if (type.equals("credit_amount")) {
            this.fieldType = new CreditAmountFieldFactory(this);
        } else if (type.equals("customer")) {
            this.fieldType = new InputFieldFactory(this);
        } else {
            this.fieldType = new DefaultFieldFactory(this);
        }
        this.viewType = this.fieldType.fieldView;
        // Only the authorized connect-client type gets an authorizer, and only when its view is an
        // AuthorizableFieldView.
        if ((this.viewType instanceof AuthorizableFieldView) && "tickeos_connect_client_authorized".equals(type)) {
            ((AuthorizableFieldView) this.viewType).setAuthorizer(new ConnectClientAuthorizer());
        }
        BaseFragment baseFragment = this.viewType;
        // createView is called once, here; a null field view leaves hasView at its default of
        // false.
        if (baseFragment != null) {
            View view = baseFragment.createView();
            if (view != null) {
                this.hasView = true;
                viewGroup.addView(view);
            } else {
                this.hasView = false;
            }
        }
        Objects.toString(this.fieldType);
        Objects.toString(this.viewType);
    }

    public boolean isPersonalizationVisible() {
        // Fields outside the personalization request block are never reported visible; inside it,
        // visibility follows the headline field, and a missing headline counts as not visible.
        if (!"personalization".equals(this.model.getRequestBlock())) {
            return false;
        }
        HeadlineField headlineField = this.block.headlineField;
        if (headlineField == null) {
            return false;
        }
        return !headlineField.isHidden();
    }

    public void notifyListeners() {
        CopyOnWriteArraySet<Listener> copyOnWriteArraySet = this.listeners;
        if (copyOnWriteArraySet != null) {
            Iterator<Listener> it = copyOnWriteArraySet.iterator();
            // Listeners run synchronously, one after another, in the calling thread.
            while (it.hasNext()) {
                it.next().onUpdated(this);
            }
        }
    }

    public void updateRequired() {
        BaseLayoutField baseLayoutField = this.model;
        // When a content model exists its isRequired flag alone decides: the boolean is turned
        // into lower-case text, and anything other than false or no counts as required.
        if (baseLayoutField.getContentModel() != null) {
            String value = Boolean.toString(this.model.getContentModel().isRequired()).toLowerCase(Locale.ENGLISH);
            this.required = !value.equals("false") && !value.equals("no");
            return;
        }
        // Without a content model, fixed fields not named product and payment property fields are
        // required.
        if (baseLayoutField.getType() != null && ((baseLayoutField.getType().equals("fixed") && !baseLayoutField.getName().equals("product")) || baseLayoutField.getType().equals("payment_property"))) {
            this.required = true;
        } else {
            this.required = baseLayoutField.getContentModel() != null && baseLayoutField.getContentModel().getErrorCode() != null && baseLayoutField.getContentModel().getErrorCode().equals("required");
        }
    }

    @Override
    public String toString() {
        // Describes only the chosen view and factory, not the model.
        return LayoutFieldPresenter.class.getSimpleName() + "{viewType=" + this.viewType + " fieldType=" + this.fieldType + "}";
    }
}
