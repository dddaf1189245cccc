/*
 * Holds one selectable option as a key and a display value, optionally tied to a ChoiceField that
 * describes an extra input (label, hint, length, pattern) and to a value entered for it. Once
 * setSelectedFieldValue stores an entered value, it is appended to both the display text and the
 * composite key, so two choices with the same key but different entered values stay distinct.
 * Equality and hashing cover every field, including the nested ChoiceField. Because
 * mSelectedFieldValue can change after construction, an instance used as a map key or set member
 * must not be changed while stored.
 */
package talnolor;

public final class Choice
{

    private String key;

    private String value;

    /**
     * Stays null for instances built with the two-argument constructor, so hasField is false for
     * them.
     */
    private ChoiceField mField;

    private int semester_type_id;

    private String mSelectedFieldValue;

    /**
     * Leaves every field null or zero, so hasField returns false and getDisplayValue returns null
     * until the fields are filled some other way.
     */
    @SuppressWarnings("unused")
    public Choice()
    {
    }

    /**
     * Builds a plain choice with no field and semester type id zero; the selected field value
     * stays null until set.
     */
    public Choice(String key, String value)
    {
        this.key = key;
        this.value = value;
        this.mField = null;
        this.semester_type_id = 0;
    }

    public ChoiceField getField()
    {
        return mField;
    }

    public String getKey()
    {
        return key;
    }

    public String getSelectedFieldValue()
    {
        return mSelectedFieldValue;
    }

    public int getSemesterTypeId()
    {
        return semester_type_id;
    }

    public String getValue()
    {
        return value;
    }

    public static final class ChoiceField
    {
        private int field2_length;

        private String field2_label;

        private String field2_hint;

        private String field2_pattern;

        /**
         * Static counterpart of getLabel; it throws NullPointerException on a null argument, which
         * hasField avoids by checking mField first.
         */
        public static String getLabelOf(ChoiceField choiceField) {
            return choiceField.field2_label;
        }

        public String getHint() {
            return field2_hint;
        }

        public String getLabel() {
            return field2_label;
        }

        public int getLength() {
            return field2_length;
        }

        public String getPattern() {
            return field2_pattern;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ChoiceField field = (ChoiceField) o;

            // Compares length first, then hint, label and pattern with null-safe equality, where
            // two nulls count as equal.
            if (field2_length != field.field2_length) return false;
            if (field2_hint != null ? !field2_hint.equals(field.field2_hint) : field.field2_hint != null)
                return false;
            if (field2_label != null ? !field2_label.equals(field.field2_label) : field.field2_label != null)
                return false;
            return !(field2_pattern != null ? !field2_pattern.equals(field.field2_pattern) : field.field2_pattern != null);
        }

        @Override
        public int hashCode()
        {
            // The seed equals 31 * 1 plus the hint hash, and the same four fields that equals
            // compares are mixed in, so equal fields always hash alike.
            int result = 31 + (field2_hint != null ? field2_hint.hashCode() : 0);
            result = 31 * result + (field2_label != null ? field2_label.hashCode() : 0);
            result = 31 * result + field2_length;
            result = 31 * result + (field2_pattern != null ? field2_pattern.hashCode() : 0);
            return result;
        }

        @Override
        public String toString()
        {
            return "Field [" +
                   "field2_length=" + field2_length +
                   ", field2_label=" + field2_label +
                   ", field2_hint=" + field2_hint +
                   ", field2_pattern=" + field2_pattern +
                   "]";
        }
    }

    /**
     * A field counts only when it exists and has a label, so a ChoiceField with a null label is
     * treated as no field.
     */
    public boolean hasField()
    {
        return mField != null && ChoiceField.getLabelOf(mField) != null;
    }

    public void setSelectedFieldValue(String selectedFieldValue)
    {
        this.mSelectedFieldValue = selectedFieldValue;
    }

    public String getDisplayValue()
    {
        // Example: value "Student" with selected value "123" gives "Student(123)" with no space,
        // and an empty selected value gives "Student()".
        if (mSelectedFieldValue != null)
        {
            return value + "(" + mSelectedFieldValue + ")";
        }
        else
        {
            return value;
        }
    }

    @Override
    public boolean equals(Object another)
    {
        if (this == another)
            return true;
        if (another == null)
            return false;
        if (getClass() != another.getClass())
            return false;
        Choice other = (Choice) another;
        // Each field is compared null-safely in turn: key, field, selected value, semester type
        // id, then value.
        if (key == null)
        {
            if (other.key != null)
                return false;
        }
        else if (!key.equals(other.key))
            return false;
        if (mField == null)
        {
            if (other.mField != null)
                return false;
        }
        else if (!mField.equals(other.mField))
            return false;

        if (mSelectedFieldValue == null)
        {
            if (other.mSelectedFieldValue != null)
                return false;
        }
        else if (!mSelectedFieldValue.equals(other.mSelectedFieldValue))
            return false;
        if (semester_type_id != other.semester_type_id)
            return false;
        if (value == null)
        {
            return other.value == null;
        }
        else return value.equals(other.value);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Mixes the same five fields that equals compares, so equal choices always produce equal
        // hashes.
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((mField == null) ? 0 : mField.hashCode());
        result = prime * result + ((mSelectedFieldValue == null) ? 0 : mSelectedFieldValue.hashCode());
        result = prime * result + semester_type_id;
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    /**
     * Returns the key, joined with the selected field value by "|" if one is set.
     */
    public String getCompositeKey()
    {
        // Example: key "S" with selected value "42" gives "S|42"; through string concatenation a
        // null key gives "null|42".
        if (mSelectedFieldValue != null)
        {
            return key + "|" + mSelectedFieldValue;
        }
        else
        {
            return key;
        }
    }

    @Override
    public String toString()
    {
        return "Choice [key=" + key + ", value=" + value + ", mField=" + mField + ", semester_type_id=" +
               semester_type_id + ", mSelectedFieldValue=" + mSelectedFieldValue + "]";
    }

}
