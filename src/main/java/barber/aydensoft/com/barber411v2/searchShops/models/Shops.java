/*
 * Gson fills these string fields from one shop of a search reply, reading each under the key in
 * its SerializedName. getAddress splits the address at every comma without trimming, so "151 N
 * Michigan Ave, Chicago, IL 60601, USA" gives " Chicago" as its second part, leading space
 * included.
 */
package barber.aydensoft.com.barber411v2.searchShops.models;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

//Model POJO class for one shop of a search list
public class Shops {
    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("rating")
    private String rating;

    @SerializedName("openNow")
    private String openNow;

    @SerializedName("searchLat")
    private String searchLat;

    @SerializedName("searchLng")
    private String searchLng;

    @SerializedName("placeId")
    private String placeId;

    public String getShopName() { return name; }

    // The comma-separated address parts, street first
    public List<String> getAddress() { return Arrays.asList(address.split(",")); }

    public String getRating() { return rating; }

    public String getOpenNow() { return openNow; }

    /**
     * For a single shop, searchLat and searchLng hold that shop's own position (41.8845 in the
     * tests), which differs from the reply's mainCords.
     */
    public String getLat() { return searchLat; }

    public String getLng() { return searchLng; }

    public String getPlaceId() { return placeId; }
}
