/*
 * Shows the details of one shop chosen from the search list. It reads the shop's name, place id
 * and coordinates from the launching Intent and computes the distance from the user's saved
 * location. It then sets up four tabs that get those values through a Bundle. The detail labels
 * are filled later by an asynchronous Retrofit call keyed by the place id, which writes into the
 * TextViews found in onCreate. For this reason, the views and apiService must be ready before
 * fetchShop runs.
 */
package barber.aydensoft.com.barber411v2.shopResult;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import barber.aydensoft.com.barber411v2.R;
import barber.aydensoft.com.barber411v2.shopResult.models.Shop;
import barber.aydensoft.com.barber411v2.shopResult.retro.ResultApiClient;
import barber.aydensoft.com.barber411v2.shopResult.retro.ResultApiService;
import barber.aydensoft.com.barber411v2.shopResult.tabs.PagerAdapter;

import java.text.DecimalFormat;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SelectedBarberShopActivity extends AppCompatActivity {

    public static final String MyPREFERENCES_SHOP = "MyPrefsShop";
    /**
     * Preferences file that holds the user's saved coordinates under the keys "lat" and "lng".
     */
    public static final String MyPREFERENCES = "MyPrefs";

    String placeIdVar;
    String lat;
    String lng;
    TextView businessName, phone, street, rating, website, openStatus, distance;
    String name;
    ResultApiService apiService;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private static final String TAG = SelectedBarberShopActivity.class.getSimpleName();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_barber_shop);
        // find views
        businessName = findViewById(R.id.business_name);
        phone = findViewById(R.id.business_phone);
        street = findViewById(R.id.street);
        rating = findViewById(R.id.rating);
        website = findViewById(R.id.website);
        openStatus = findViewById(R.id.open_status);
        distance = findViewById(R.id.distance);

        // arguments for the tabs
        Bundle bundle = new Bundle();

        //set the variables
        Intent intent = getIntent();
        // ShopAdapter's click listener puts these extras under the same keys; lat and lng must be
        // numeric text because they are parsed below.
        placeIdVar = intent.getStringExtra("placeId");
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        name = intent.getStringExtra("name");



       //get saved user location
        sharedPreferences = getSharedPreferences(MyPREFERENCES,
                MODE_PRIVATE);

        //assigning values to stored keys
        String userLatCord = sharedPreferences.getString("lat", "No lat defined");
        // Both values must be numeric text saved earlier, because they are parsed with
        // Double.valueOf when the user Location is built.
        String userLngCord = sharedPreferences.getString("lng", "No lng defined");

        //set shop coordinates:
        Location shopLoc = new Location("shop");
        shopLoc.setLatitude(Double.valueOf(lat));
        shopLoc.setLongitude(Double.valueOf(lng));

        //set user coordinates:
        Location userLoc = new Location("shop");
        userLoc.setLatitude(Double.valueOf(userLatCord));
        userLoc.setLongitude(Double.valueOf(userLngCord));

        //find distance between two points in miles
        float distanceInMeters = shopLoc.distanceTo(userLoc);
        // Converts meters to miles. For example, 1609.34 m gives about 1.0, which "#.00" formats
        // as "1.00". 804.67 m gives about 0.5, shown as ".50" because the integer digit is
        // optional.
        double distanceMiles = distanceInMeters * 0.00062137119;
        DecimalFormat df = new DecimalFormat("#.00");
        Resources res = getResources();


        // The already formatted miles text fills the resource's placeholder, and Html.fromHtml
        // renders any markup in it.
        distance.setText(Html.fromHtml(String.format(res.getString(R.string.selected_distance_to_shop),df.format(distanceMiles))));

        // The Bundle is filled before it is handed to PagerAdapter, so each tab can read the
        // coordinates, place id and name.
        bundle.putString("lat",lat);
        bundle.putString("lng",lng);
        bundle.putString("placeId",placeIdVar);
        bundle.putString("name", name);

        // apiService must exist before fetchShop, which uses it at once to enqueue the request.
        apiService = ResultApiClient.getClient().create(ResultApiService.class);

        fetchShop();


        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // All four tabs are added before the adapter is built, because tabLayout.getTabCount()
        // tells PagerAdapter how many pages to make; here it is 4.
        tabLayout.addTab(tabLayout.newTab().setText("Map"));
        tabLayout.addTab(tabLayout.newTab().setText("Hours"));
        tabLayout.addTab(tabLayout.newTab().setText("Barbers"));
        tabLayout.addTab(tabLayout.newTab().setText("Reviews"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = findViewById(R.id.pager);

        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), bundle);
        viewPager.setAdapter(adapter);
        // Together with the tab listener below, this keeps pager and tabs in step: swiping moves
        // the tab indicator, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    /**
     * Requests the shop by placeIdVar and, on success, fills the detail labels on the main thread,
     * where Retrofit delivers its Android callbacks.
     */
    private void fetchShop(){
        Call<Shop> call = apiService.fetchShop(placeIdVar);

        call.enqueue(new Callback<Shop>() {
            @Override
            public void onResponse(Call<Shop> call, Response<Shop> response) {
                if (!response.isSuccessful()) {
                    // Sending non-2xx responses to onFailure keeps error handling in one place,
                    // and body() is never read when there is no body.
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG, "PLACEID: " + placeIdVar);
                Log.d(TAG, "Business Name: " + response.body().getName());
                Log.d(TAG, "SHOP_LAT_LNG: " + lat + ", " + lng);
                Resources res = getResources();
                String openStatusResponse;
                String websiteUrl = response.body().getWebsite();
                // Only a value equal to the string "true" counts as open; null or any other value
                // shows "Closed".
                if(Objects.equals(response.body().getOpenNow(),"true")){
                    openStatusResponse = "Open";
                }else {
                    openStatusResponse = "Closed";
                }
                // The two branches differ only in the website text, which reads "none" when there
                // is no website, and in the name being parsed as HTML here.
                if (websiteUrl == null){
                    businessName.setText(Html.fromHtml(response.body().getName()));
                    phone.setText(Html.fromHtml(String.format(res.getString(R.string.selected_phone_label),response.body().getPhone())));
                    // The address list needs at least three entries; each is trimmed and fills its
                    // own placeholder in the address label.
                    street.setText(Html.fromHtml(String.format(res.getString(R.string.selected_address_label),response.body().getAddress().get(0).trim(),response.body().getAddress().get(1).trim(),response.body().getAddress().get(2).trim())));
                    // A null rating shows the no-ratings text inside the same rating label in
                    // place of a number.
                    if (Objects.equals(response.body().getRating(), null)){
                        rating.setText(Html.fromHtml(String.format(res.getString(R.string.selected_rating_label),res.getString(R.string.no_ratings_available))));
                    } else {
                        rating.setText(Html.fromHtml(String.format(res.getString(R.string.selected_rating_label),response.body().getRating())));
                    }
                    website.setText(Html.fromHtml(String.format(res.getString(R.string.selected_website_label), "none")));
                    openStatus.setText(Html.fromHtml(String.format(res.getString(R.string.selected_status_label),openStatusResponse)));
                    editor = getApplicationContext().getSharedPreferences(MyPREFERENCES, MODE_PRIVATE ).edit();
                    editor.apply();

                } else {
                    businessName.setText(response.body().getName());
                    phone.setText(Html.fromHtml(String.format(res.getString(R.string.selected_phone_label),response.body().getPhone())));
                    street.setText(Html.fromHtml(String.format(res.getString(R.string.selected_address_label),response.body().getAddress().get(0).trim(),response.body().getAddress().get(1).trim(),response.body().getAddress().get(2).trim())));
                    if (Objects.equals(response.body().getRating(), null)){
                        rating.setText(Html.fromHtml(String.format(res.getString(R.string.selected_rating_label),res.getString(R.string.no_ratings_available))));
                    } else {
                    rating.setText(Html.fromHtml(String.format(res.getString(R.string.selected_rating_label), response.body().getRating())));
                }
                    website.setText(Html.fromHtml(String.format(res.getString(R.string.selected_website_label), response.body().getWebsite())));
                    openStatus.setText(Html.fromHtml(String.format(res.getString(R.string.selected_status_label),openStatusResponse)));
                    editor = getApplicationContext().getSharedPreferences(MyPREFERENCES, MODE_PRIVATE ).edit();
                    editor.apply();
                }

            }

            @Override
            public void onFailure(Call<Shop> call, Throwable t) {
                // Logs both transport errors and the HttpException passed from onResponse; the
                // labels keep their layout text.
                Log.e(TAG, t.toString());
            }
        });}
    }
