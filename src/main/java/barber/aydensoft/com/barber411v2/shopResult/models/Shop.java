/*
 * Gson maps one shop's JSON reply onto these fields by their serialized keys. The getters return
 * the fields unchanged, except the address, which is split on commas each time it is read. The
 * numeric keys "0" and "1" carry the opening-hours list and the reviews list.
 */
package barber.aydensoft.com.barber411v2.shopResult.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//Model POJO class for a search Shop
public class Shop {

    // Splits the comma-separated address into its first four parts
    private List<String> parseAddress(String loc) {
        List<String> address = new ArrayList<>();

        // Spaces after commas are kept, so "A, B, C, D, E" gives ["A", " B", " C", " D"] and the
        // fifth part is dropped.
        String[] add = loc.split(",");

        address.add(add[0]);
        address.add(add[1]);

        address.add(add[2]);
        address.add(add[3]);

        return address;
    }

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("rating")
    private String rating;

    @SerializedName("searchLat")
    private String searchLat;

    @SerializedName("searchLng")
    private String searchLng;

    @SerializedName("openNow")
    private String openNow;

    @SerializedName("website")
    private String website;

    @SerializedName("0")
    private ArrayList<String> hours;

    @SerializedName("1")
    private List<ShopReviews> reviews;

    public String getName() { return name; }

    public List<String> getAddress() {
       // Parses the stored string on every call, so each call returns a new list.
       return this.parseAddress(this.address);
    }

    public String getPhone() { return phone; }

    public String getRating() { return rating; }

    public String getLat() { return searchLat; }

    public String getLng() { return searchLng; }

    public String getOpenNow() { return openNow; }

    public String getWebsite() { return website; }

    public ArrayList<String> getHours(){ return hours;  }

    public List<ShopReviews> getReviews() { return reviews; }
}
