/*
 * Holds a customer's name, contact and address details as seventeen strings, any of which may be
 * null. It moves them through Android parcels, Gson JSON and value comparison. Fields are declared
 * alphabetically, but the full constructor, the parcel, toString, equals and hashCode all use one
 * fixed order starting with salutation and ending with country. writeToParcel and the Parcel
 * constructor must keep that order exactly in step. A new field has to be added to both of them
 * and to equals, hashCode and toString, or it is silently dropped or compared wrongly.
 */
package de.rendavia.mticket.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import helper.StringBuilderEnder;
import helper.StringBuilderHelper;

import java.util.Objects;

public class CustomerData implements Parcelable {
    /**
     * Android finds this static field by name when unparcelling, and createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<CustomerData> CREATOR = new Parcelable.Creator<CustomerData>() {
        @Override
        public CustomerData createFromParcel(Parcel source) {
            return new CustomerData(source);
        }

        @Override
        public CustomerData[] newArray(int size) {
            return new CustomerData[size];
        }
    };
    @SerializedName("addressAddition")
    @Expose
    private String addressAddition;
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("coName")
    @Expose
    private String coName;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("mobilePhone")
    @Expose
    private String mobilePhone;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    @SerializedName("salutation")
    @Expose
    private String salutation;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("streetNumber")
    @Expose
    private String streetNumber;
    @SerializedName("streetNumberAddition")
    @Expose
    private String streetNumberAddition;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Leaves every field null, which is also the state Gson starts from when it is given no other
     * constructor.
     */
    public CustomerData() {
    }

    /**
     * All seventeen parameters are Strings in parcel order, not declaration order. Swapped
     * arguments therefore still compile and silently land in the wrong fields.
     */
    public CustomerData(String salutation, String title, String firstName, String lastName, String company, String coName, String phone, String mobilePhone, String email, String birthday, String addressAddition, String street, String streetNumber, String streetNumberAddition, String postalCode, String city, String country) {
        this.salutation = salutation;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.company = company;
        this.coName = coName;
        this.phone = phone;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.birthday = birthday;
        this.addressAddition = addressAddition;
        this.street = street;
        this.streetNumber = streetNumber;
        this.streetNumberAddition = streetNumberAddition;
        this.postalCode = postalCode;
        this.city = city;
        this.country = country;
    }

    /**
     * Reads in exactly the order writeToParcel writes, and readString returns null where a null
     * was written. Adding or moving one read shifts every later field.
     */
    public CustomerData(Parcel in) {
        this.salutation = in.readString();
        this.title = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.company = in.readString();
        this.coName = in.readString();
        this.phone = in.readString();
        this.mobilePhone = in.readString();
        this.email = in.readString();
        this.birthday = in.readString();
        this.addressAddition = in.readString();
        this.street = in.readString();
        this.streetNumber = in.readString();
        this.streetNumberAddition = in.readString();
        this.postalCode = in.readString();
        this.city = in.readString();
        this.country = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getAddressAddition() {
        return this.addressAddition;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCity() {
        return this.city;
    }

    public String getCoName() {
        return this.coName;
    }

    public String getCompany() {
        return this.company;
    }

    public String getCountry() {
        return this.country;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getSalutation() {
        return this.salutation;
    }

    public String getStreet() {
        return this.street;
    }

    public String getStreetNumber() {
        return this.streetNumber;
    }

    public String getStreetNumberAddition() {
        return this.streetNumberAddition;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAddressAddition(String addressAddition) {
        this.addressAddition = addressAddition;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setStreetNumberAddition(String streetNumberAddition) {
        this.streetNumberAddition = streetNumberAddition;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toJson() {
        // A new Gson is built on each call. Default Gson leaves out null fields, so an object with
        // only firstName "Ann" set gives {"firstName":"Ann"}.
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }

    @Override
    public String toString() {
        // Each helper call is given one field value, the closing quote and the label of the next
        // field, so the labels follow parcel order. The final call closes with '}' after country.
        StringBuilder builder = new StringBuilder("CustomerData{salutation='");
        StringBuilderHelper.append(builder, this.salutation, '\'', ", title='");
        StringBuilderHelper.append(builder, this.title, '\'', ", firstName='");
        StringBuilderHelper.append(builder, this.firstName, '\'', ", lastName='");
        StringBuilderHelper.append(builder, this.lastName, '\'', ", company='");
        StringBuilderHelper.append(builder, this.company, '\'', ", coName='");
        StringBuilderHelper.append(builder, this.coName, '\'', ", phone='");
        StringBuilderHelper.append(builder, this.phone, '\'', ", mobilePhone='");
        StringBuilderHelper.append(builder, this.mobilePhone, '\'', ", email='");
        StringBuilderHelper.append(builder, this.email, '\'', ", birthday='");
        StringBuilderHelper.append(builder, this.birthday, '\'', ", addressAddition='");
        StringBuilderHelper.append(builder, this.addressAddition, '\'', ", street='");
        StringBuilderHelper.append(builder, this.street, '\'', ", streetNumber='");
        StringBuilderHelper.append(builder, this.streetNumber, '\'', ", streetNumberAddition='");
        StringBuilderHelper.append(builder, this.streetNumberAddition, '\'', ", postalCode='");
        StringBuilderHelper.append(builder, this.postalCode, '\'', ", city='");
        StringBuilderHelper.append(builder, this.city, '\'', ", country='");
        return StringBuilderEnder.finish(builder, this.country, '\'', '}');
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. Every value is written as a string, null included, in the order the
        // Parcel constructor reads.
        dest.writeString(this.salutation);
        dest.writeString(this.title);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.company);
        dest.writeString(this.coName);
        dest.writeString(this.phone);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.email);
        dest.writeString(this.birthday);
        dest.writeString(this.addressAddition);
        dest.writeString(this.street);
        dest.writeString(this.streetNumber);
        dest.writeString(this.streetNumberAddition);
        dest.writeString(this.postalCode);
        dest.writeString(this.city);
        dest.writeString(this.country);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The exact class check means an instance of a subclass is never equal to a plain
        // CustomerData. Objects.equals treats two nulls as equal, so two empty objects compare
        // equal.
        if (other != null && getClass() == other.getClass()) {
            CustomerData that = (CustomerData) other;
            return Objects.equals(this.salutation, that.salutation) && Objects.equals(this.title, that.title) && Objects.equals(this.firstName, that.firstName) && Objects.equals(this.lastName, that.lastName) && Objects.equals(this.company, that.company) && Objects.equals(this.coName, that.coName) && Objects.equals(this.phone, that.phone) && Objects.equals(this.mobilePhone, that.mobilePhone) && Objects.equals(this.email, that.email) && Objects.equals(this.birthday, that.birthday) && Objects.equals(this.addressAddition, that.addressAddition) && Objects.equals(this.street, that.street) && Objects.equals(this.streetNumber, that.streetNumber) && Objects.equals(this.streetNumberAddition, that.streetNumberAddition) && Objects.equals(this.postalCode, that.postalCode) && Objects.equals(this.city, that.city) && Objects.equals(this.country, that.country);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields as equals, so equal objects share a hash. Two all-null
        // objects get the same fixed value.
        return Objects.hash(this.salutation, this.title, this.firstName, this.lastName, this.company, this.coName, this.phone, this.mobilePhone, this.email, this.birthday, this.addressAddition, this.street, this.streetNumber, this.streetNumberAddition, this.postalCode, this.city, this.country);
    }
}
