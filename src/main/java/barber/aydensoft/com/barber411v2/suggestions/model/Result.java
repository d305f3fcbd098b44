/*
 * Gson fills zip from the "zip" key of one suggestion, and MainActivity adds each zip to the zip
 * dropdown.
 */
package barber.aydensoft.com.barber411v2.suggestions.model;

import com.google.gson.annotations.SerializedName;

//One location suggestion: a zip code the backend knows
public class Result {

    @SerializedName("zip")
    private String zip;

    public String getZip() { return zip; }
}
