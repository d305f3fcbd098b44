/*
 * Gson fills one review of a shop from the JSON keys named in the annotations, several of them
 * renamed here, for example author_name to name; the getters only return the stored strings.
 */
package barber.aydensoft.com.barber411v2.shopResult.models;

import com.google.gson.annotations.SerializedName;

public class ShopReviews {

    @SerializedName("author_name")
    private String name;

    @SerializedName("author_url")
    private String url;

    @SerializedName("language")
    private String language;

    @SerializedName("rating")
    private String rating;

    /**
     * Holds the relative_time_description text, while the time field keeps the separate time key
     * as a string.
     */
    @SerializedName("relative_time_description")
    private String timeSubmittedAgo;

    @SerializedName("text")
    private String review;

    @SerializedName("time")
    private String time;

    public String getName() { return name; }

    public String getUrl() { return url; }

    public String getLanguage() { return language; }

    public String getRating() {
        return rating;
    }

    public String getTimeSubmittedAgo() {
        return timeSubmittedAgo;
    }

    public String getReview() {
        return review;
    }

    public String getTime() {
        return time;
    }

}
