/*
 * Relative path resolved against the Retrofit base URL, with the zip sent as a query parameter.
 */
package barber.aydensoft.com.barber411v2.searchShops.retro;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchAPIService {

    @GET("location/zip?")
    Call<ShopResponse> fetchShopsList2(
            @Query("zip") String zip);
}
