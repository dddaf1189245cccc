/*
 * Marks consent in a payment transaction. It gathers the customer_consent fields from all input
 * forms and keeps those whose content model reports consent given. It then writes the string
 * "true" into each of them through the transaction. With no matching fields, both lists passed on
 * are empty.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class ConsentUtils {
    public static void applyConsents(PaymentTransaction transaction, List<? extends InputForm> inputForms) {
        List<BaseLayoutField> consentFields = filterCustomerConsent(inputForms);
        // One value per kept field, in the same order as the field list.
        List<String> values = new ArrayList<>(consentFields.size());
        for (int i = 0, size = consentFields.size(); i < size; i++) {
            values.add(i, Boolean.TRUE.toString());
        }

        transaction.fillFieldsFromValues(consentFields, values);
    }

    // only customer_consent fields whose consent was given
    public static ArrayList<BaseLayoutField> filterCustomerConsent(List<? extends InputForm> inputForms) {
        ArrayList<BaseLayoutField> customerConsentFields = new ArrayList<>();
        for (InputForm inputForm : inputForms) {
            List<BaseLayoutField> fields = inputForm.getFields();
            ArrayList<BaseLayoutField> fieldsByType = new ArrayList<>(fields.size());
            for (BaseLayoutField field : fields) {
                if ("customer_consent".equals(field.getType())) {
                    fieldsByType.add(field);
                }
            }
            customerConsentFields.addAll(fieldsByType);
        }

        ArrayList<BaseLayoutField> consentFields = new ArrayList<>();
        BaseLayoutField field;
        for (int i = 0, size = customerConsentFields.size(); i < size; i++) {
            field = customerConsentFields.get(i);
            // Boolean.valueOf returns the shared TRUE instance, so this identity check is the same
            // as testing the boolean itself.
            if (Boolean.valueOf(field.getContentModel().isConsentGiven()) == Boolean.TRUE) {
                consentFields.add(field);
            }
        }

        return consentFields;
    }
}
