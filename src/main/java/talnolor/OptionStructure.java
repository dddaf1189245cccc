/*
 * Gson-mapped model of an option structure: the vu, instance and language strings plus a list of
 * option groups. getGroups returns the stored list itself rather than a copy, and toString prints
 * every field.
 */
package talnolor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OptionStructure {
    @SerializedName("vu")
    private String vuCode;

    @SerializedName("instance")
    private String instance;

    @SerializedName("language")
    private String language;

    /**
     * Initialised to an empty list, so getGroups on a new instance returns an empty list rather
     * than null.
     */
    @SerializedName("groups")
    private List<OptionGroup2> groups = new ArrayList<OptionGroup2>();

    public final java.util.List<OptionGroup2> getGroups() {
        return this.groups;
    }

    @Override
    public final String toString() {
        return "OptionStructure{vu='" + this.vuCode + '\'' + ", instance='" + this.instance + '\'' + ", language='" + this.language + '\'' + ", groups=" + this.groups + '}';
    }
}
