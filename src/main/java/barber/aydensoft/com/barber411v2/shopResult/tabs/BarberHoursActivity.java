/*
 * Fragment for the hours tab that reads the place id from its arguments, loads a banner ad, asks
 * the shop API for that place and writes the shop's opening hours into one text view. onCreateView
 * must set placeIdVar, textView and apiService before it calls fetchShop, because the callback
 * reads all three.
 */
package barber.aydensoft.com.barber411v2.shopResult.tabs;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import barber.aydensoft.com.barber411v2.R;
import barber.aydensoft.com.barber411v2.shopResult.models.Shop;
import barber.aydensoft.com.barber411v2.shopResult.retro.ResultApiClient;
import barber.aydensoft.com.barber411v2.shopResult.retro.ResultApiService;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BarberHoursActivity extends Fragment {

    private static final String TAG = BarberHoursActivity.class.getSimpleName();
    private AdView mAdView;
    String placeIdVar;
    TextView textView;
    ResultApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.barber_hours_tab,container, false);
        // Relies on PagerAdapter passing a Bundle that holds placeId.
        placeIdVar = getArguments().getString("placeId");
        Log.d(TAG, "HOURSTEST: "+placeIdVar);
        textView = v.findViewById(R.id.textViewHours);

        mAdView = v.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        // Created before fetchShop, which uses it straight away.
        apiService = ResultApiClient.getClient().create(ResultApiService.class);

        fetchShop();

        return v;
    }

    private void fetchShop(){
        Call<Shop> call = apiService.fetchShop(placeIdVar);
        call.enqueue(new Callback<Shop>() {
            @Override
            public void onResponse(Call<Shop> call, Response<Shop> response) {
                // Error replies become an HttpException handed to onFailure, so they are only
                // logged and the text view is left unchanged.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG,"PLACEID: "+ placeIdVar);
                Log.d(TAG, "Business Name: " + response.body().getName());
                Log.d(TAG, "HOURS: "+response.body().getHours().toString());
                // Retrofit runs this callback on the Android main thread, so the view can be set
                // directly here.
                if (response.body().getHours().isEmpty()){
                    Resources res = textView.getResources();
                    textView.setText(res.getString(R.string.hours_not_available));
                }else{
                    // One entry per weekday; a day with two periods keeps its comma.
                    String[] days = response.body().getHours().toArray(new String[0]);
                    // Reads indexes 0 to 6, one line per day.
                    String printHours = days[0] + "\n" + days[1] + "\n" + days[2] + "\n" + days[3] + "\n" + days[4] + "\n" + days[5] + "\n" + days[6];
                    // Strips every space, so "Monday: 9:00 AM – 5:00 PM" shows as
                    // "Monday:9:00AM–5:00PM".
                    textView.setText(printHours.replace(" ",""));
                }
            }

            @Override
            public void onFailure(Call<Shop> call, Throwable t) {
                Log.e(TAG,t.toString());
            }
        });
    }

}
