package barber.aydensoft.com.barber411v2.shopResult.retro;

import barber.aydensoft.com.barber411v2.shopResult.models.Shop;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

//Single GET request to get a single Shop's listing values
public interface ResultApiService {
    /**
     * Fetches one shop, with placeId added to the URL as a query parameter.
     */
    @GET("location/place?")
    Call<Shop> fetchShop(@Query("placeId") String placeId);
}
