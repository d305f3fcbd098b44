/*
 * Gson fills this class from a search response. It maps "shops" to the list and "mainCords" to the
 * coordinates, and leaves either null when its key is absent.
 */
package barber.aydensoft.com.barber411v2.searchShops.retro;

import barber.aydensoft.com.barber411v2.searchShops.models.MainCords;
import barber.aydensoft.com.barber411v2.searchShops.models.Shops;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopResponse {
    @SerializedName("shops")
    private List<Shops> shopsList;

    @SerializedName("mainCords")
    private MainCords mainCords;

    public List<Shops> getResults(){
        return shopsList;
    }

    public MainCords getMainCords() {
        return mainCords;
    }
}
