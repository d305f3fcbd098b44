/*
 * Retrofit endpoint that GETs every suggestion object, parsed into a ResultResponse.
 */
package barber.aydensoft.com.barber411v2.suggestions.retro;

import retrofit2.Call;
import retrofit2.http.GET;

public interface SuggestionsSearchAPIService {

    /**
     * An absolute URL here overrides any Retrofit base URL.
     */
    @GET("http://203.0.113.10/v1/search/all/object")
    Call<ResultResponse> fetchSuggestions() ;
}
