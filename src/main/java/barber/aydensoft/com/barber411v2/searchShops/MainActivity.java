/*
 * Launcher screen that searches shops by zip through the backend and fills the zip field's
 * dropdown with suggested zips. All three Retrofit services come from the shared ResultApiClient,
 * so every callback below runs on the main thread and can touch views directly. Both search
 * buttons pass their zip through typedZip, which blocks empty input, and then go through the same
 * fetchShops. A successful search replaces the shop list and stores the reply's search centre in
 * shared preferences. Failures, including non-2xx replies, are only logged.
 */
package barber.aydensoft.com.barber411v2.searchShops;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import barber.aydensoft.com.barber411v2.R;
import barber.aydensoft.com.barber411v2.searchShops.models.Shops;
import barber.aydensoft.com.barber411v2.searchShops.retro.SearchAPIService;
import barber.aydensoft.com.barber411v2.searchShops.retro.SearchAPIServiceSalon;
import barber.aydensoft.com.barber411v2.searchShops.retro.ShopResponse;
import barber.aydensoft.com.barber411v2.shopResult.SelectedBarberShopActivity;
import barber.aydensoft.com.barber411v2.shopResult.retro.ResultApiClient;
import barber.aydensoft.com.barber411v2.suggestions.GetLocationSuggestions;
import barber.aydensoft.com.barber411v2.suggestions.model.Result;
import barber.aydensoft.com.barber411v2.suggestions.retro.ResultResponse;
import barber.aydensoft.com.barber411v2.suggestions.retro.SuggestionsSearchAPIService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

//Launcher: search barbershops or salons by zip, with zip suggestions
public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    AutoCompleteTextView zip;
    RecyclerView recyclerView;
    /**
     * Starts empty, and fetchSuggestions appends one zip at a time in reply order.
     */
    ArrayAdapter<String> suggestionsAdapter;
    SearchAPIService searchAPIService;
    SearchAPIServiceSalon searchAPIServiceSalon;
    SuggestionsSearchAPIService suggestionsSearchAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        zip = findViewById(R.id.zip);
        recyclerView = findViewById(R.id.shops_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        suggestionsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        zip.setAdapter(suggestionsAdapter);

        // getClient returns the same Retrofit instance each time, so the three services share one
        // base URL, one converter and one main-thread executor.
        searchAPIService = ResultApiClient.getClient().create(SearchAPIService.class);
        searchAPIServiceSalon = ResultApiClient.getClient().create(SearchAPIServiceSalon.class);
        suggestionsSearchAPIService = ResultApiClient.getClient().create(SuggestionsSearchAPIService.class);

        findViewById(R.id.search_barbers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String zipCode = typedZip();
                if (zipCode != null) {
                    // The two buttons differ only in the service call. The tests show barbers
                    // going to "location/zip" and salons to "salon/location/zip", both with the
                    // zip as a query.
                    fetchShops(searchAPIService.fetchShopsList2(zipCode));
                }
            }
        });
        findViewById(R.id.search_salons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String zipCode = typedZip();
                if (zipCode != null) {
                    fetchShops(searchAPIServiceSalon.fetchShopListSalon(zipCode));
                }
            }
        });

        // Suggestions are requested once per onCreate, with no retry. On failure the dropdown just
        // stays empty.
        fetchSuggestions(new GetLocationSuggestions() {
            @Override
            public void onSuccess(String s) {
                suggestionsAdapter.add(s);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, e.toString());
            }
        });
    }

    // The typed zip, or null with an error set on the field when it is empty, so nothing is sent
    private String typedZip() {
        // Trimming makes a field of only spaces count as empty, so no request is sent for it.
        String zipCode = zip.getText().toString().trim();
        if (zipCode.isEmpty()) {
            zip.setError(getResources().getString(R.string.zip_required));
            return null;
        }
        return zipCode;
    }

    private void fetchShops(Call<ShopResponse> call) {
        call.enqueue(new Callback<ShopResponse>() {
            @Override
            public void onResponse(Call<ShopResponse> call, Response<ShopResponse> response) {
                // HTTP errors are routed to the same onFailure as network errors. Because the
                // method returns here, the adapter is not replaced and an earlier list stays on
                // screen, or none if there was none.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                List<Shops> shopsList = response.body().getResults();
                Log.d(TAG, "SHOPS: " + shopsList.size());
                // An empty result shows a toast and leaves any earlier saved location untouched.
                if (shopsList.isEmpty()) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.no_shops_found), Toast.LENGTH_SHORT).show();
                } else {
                    //save the search centre as the user location
                    SharedPreferences.Editor editor = getSharedPreferences(SelectedBarberShopActivity.MyPREFERENCES, MODE_PRIVATE).edit();
                    // The coordinates come from the reply's mainCords, not from any shop. In the
                    // tests, mainCords of 41.8864,-87.6186 is saved even though the one shop sits
                    // at 41.8845,-87.6244.
                    editor.putString("lat", response.body().getMainCords().getLat());
                    editor.putString("lng", response.body().getMainCords().getLng());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                }
                // This runs for an empty list too, so an earlier search's cards are cleared.
                recyclerView.setAdapter(new ShopAdapter(shopsList));
            }

            @Override
            public void onFailure(Call<ShopResponse> call, Throwable t) {
                // Also reached from onResponse with an HttpException for non-2xx replies. Both
                // kinds of failure are only logged.
                Log.e(TAG, t.toString());
            }
        });
    }

    private void fetchSuggestions(final GetLocationSuggestions getLocationSuggestions) {
        suggestionsSearchAPIService.fetchSuggestions().enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                // A non-2xx reply reaches onError as an HttpException, and onSuccess is not called
                // at all.
                if (!response.isSuccessful()) {
                    getLocationSuggestions.onError(new HttpException(response));
                    return;
                }
                for (Result result : response.body().getResults()) {
                    // Each suggestion's zip is handed over one by one, in reply order. With zips
                    // 60601 then 94103, item 1 of the dropdown is 94103.
                    getLocationSuggestions.onSuccess(result.getZip());
                }
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                getLocationSuggestions.onError(t);
            }
        });
    }
}
