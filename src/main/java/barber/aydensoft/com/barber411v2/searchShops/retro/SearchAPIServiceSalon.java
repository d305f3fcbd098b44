/*
 * Because the @GET value is an absolute URL, Retrofit uses it instead of the client's base URL.
 */
package barber.aydensoft.com.barber411v2.searchShops.retro;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchAPIServiceSalon {
    @GET("http://203.0.113.10/salon/location/zip?")
    Call<ShopResponse> fetchShopListSalon(
            @Query("zip") String zip);
}
