/*
 * Gson fills these fields from the JSON keys searchLat and searchLng and keeps them as strings.
 */
package barber.aydensoft.com.barber411v2.searchShops.models;

import com.google.gson.annotations.SerializedName;

public class MainCords {
        @SerializedName("searchLat")
        private String lat;

        @SerializedName("searchLng")
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
}
