/*
 * Plain data holder for a customer's personal and postal details, kept as seventeen nullable
 * strings. The same fields travel two ways: Gson maps them to JSON by their serialized names, and
 * an Android Parcel copies them through writeToParcel and the Parcel constructor, which the
 * CREATOR reaches. Equality, hashing and toString each cover the full set of fields, so two
 * objects with the same values compare and hash alike.
 */
package talnolor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Data class for customer data.
 * <p>
 * This class is also {@link android.os.Parcelable}
 * </p>
 */
public class CustomerData implements Parcelable {
    /**
     * Every field is exposed to Gson with a JSON key equal to its own name. Under a Gson built to
     * skip fields without Expose, dropping the annotation would drop the field from the JSON.
     */
    @Expose
    @SerializedName("salutation")
    private String salutation;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("coName")
    private String coName;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("mobilePhone")
    private String mobilePhone;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Birthday stays a raw string, and no date format is parsed or checked here.
     */
    @Expose
    @SerializedName("birthday")
    private String birthday;
    @Expose
    @SerializedName("addressAddition")
    private String addressAddition;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("streetNumber")
    private String streetNumber;
    @Expose
    @SerializedName("streetNumberAddition")
    private String streetNumberAddition;
    @Expose
    @SerializedName("postalCode")
    private String postalCode;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("country")
    private String country;

    /**
     * Constructor for this class.
     */
    public CustomerData() {

    }

    /**
     * Constructor, for those who like to set properties as parameters.
     */
    public CustomerData(String salutation, String title, String firstName, String lastName, String company, String coName, String phone, String mobilePhone, String email, String birthday, String addressAddition, String street, String streetNumber, String streetNumberAddition, String postalCode, String city, String country) {
        // Arguments follow field order and are all strings, so two arguments passed in swapped
        // positions still compile and silently land in each other's fields.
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
     * Reads seventeen strings in exactly the order writeToParcel writes them. The Parcel carries
     * no field names, so any change of order or count on one side shifts every later field.
     */
    public CustomerData(Parcel in) {
        salutation = in.readString();
        title = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        company = in.readString();
        coName = in.readString();
        phone = in.readString();
        mobilePhone = in.readString();
        email = in.readString();
        birthday = in.readString();
        addressAddition = in.readString();
        street = in.readString();
        streetNumber = in.readString();
        streetNumberAddition = in.readString();
        postalCode = in.readString();
        city = in.readString();
        country = in.readString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Comparing runtime classes keeps equality symmetric: a subclass instance never equals a
        // plain CustomerData, even when every value matches.
        if (o == null || getClass() != o.getClass()) return false;
        CustomerData that = (CustomerData) o;
        // Objects.equals treats two nulls as equal, so two instances whose fields are all null are
        // equal.
        return Objects.equals(salutation, that.salutation) && Objects.equals(title, that.title) && Objects.equals(firstName, that.firstName) && Objects.equals(lastName, that.lastName) && Objects.equals(company, that.company) && Objects.equals(coName, that.coName) && Objects.equals(phone, that.phone) && Objects.equals(mobilePhone, that.mobilePhone) && Objects.equals(email, that.email) && Objects.equals(birthday, that.birthday) && Objects.equals(addressAddition, that.addressAddition) && Objects.equals(street, that.street) && Objects.equals(streetNumber, that.streetNumber) && Objects.equals(streetNumberAddition, that.streetNumberAddition) && Objects.equals(postalCode, that.postalCode) && Objects.equals(city, that.city) && Objects.equals(country, that.country);
    }

    @Override
    public final int hashCode() {
        // Hashes the same seventeen fields that equals compares, so equal objects get equal
        // hashes; null fields count as 0.
        return Objects.hash(salutation, title, firstName, lastName, company, coName, phone, mobilePhone, email, birthday, addressAddition, street, streetNumber, streetNumberAddition, postalCode, city, country);
    }

    @Override
    public final String toString() {
        // A null field prints as 'null' inside quotes, which reads the same as the literal text
        // null.
        return "CustomerData{" +
                "salutation='" + salutation + '\'' +
                ", title='" + title + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", company='" + company + '\'' +
                ", coName='" + coName + '\'' +
                ", phone='" + phone + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", email='" + email + '\'' +
                ", birthday='" + birthday + '\'' +
                ", addressAddition='" + addressAddition + '\'' +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", streetNumberAddition='" + streetNumberAddition + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                '}';
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This write order is the whole wire format and must match the Parcel constructor field
        // for field.
        dest.writeString(salutation);
        dest.writeString(title);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(company);
        dest.writeString(coName);
        dest.writeString(phone);
        dest.writeString(mobilePhone);
        dest.writeString(email);
        dest.writeString(birthday);
        dest.writeString(addressAddition);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(streetNumberAddition);
        dest.writeString(postalCode);
        dest.writeString(city);
        dest.writeString(country);
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<CustomerData> CREATOR = new Creator<CustomerData>() {
        @Override
        public CustomerData createFromParcel(Parcel in) {
            return new CustomerData(in);
        }

        @Override
        public CustomerData[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new CustomerData[size];
        }
    };
}
