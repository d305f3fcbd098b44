/*
 * Fragment for the reviews tab that reads the place id from its arguments, asks the shop API for
 * that place and fills a RecyclerView with the shop's reviews once the reply arrives. The list
 * gets its layout manager and adapter only inside the callback, so until then it shows nothing.
 */
package barber.aydensoft.com.barber411v2.shopResult.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import barber.aydensoft.com.barber411v2.R;
import barber.aydensoft.com.barber411v2.shopResult.models.Shop;
import barber.aydensoft.com.barber411v2.shopResult.models.ShopReviews;
import barber.aydensoft.com.barber411v2.shopResult.retro.ResultApiClient;
import barber.aydensoft.com.barber411v2.shopResult.retro.ResultApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BarberReviewsActivity extends Fragment {

    private static final String TAG = BarberReviewsActivity.class.getSimpleName();
    String placeIdVar;

    ResultApiService apiService;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.barber_reviews_tab,container, false);

        // Expects PagerAdapter's Bundle with a placeId entry, which fetchShop sends as the query
        // value.
        placeIdVar = getArguments().getString("placeId");

        recyclerView = v.findViewById(R.id.reviews_list);

            apiService = ResultApiClient.getClient().create(ResultApiService.class);

        fetchShop();

        return v;
    }

    private void fetchShop() {
        Call<Shop> call = apiService.fetchShop(placeIdVar);
        call.enqueue(new Callback<Shop>() {
            @Override
            public void onResponse(Call<Shop> call, Response<Shop> response) {
                // Non-success replies become an HttpException handed to onFailure, so no adapter
                // is set.
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG, "PLACEID: "+ placeIdVar);
                List<ShopReviews> reviews = response.body().getReviews();
                // A new ReviewsAdapter wraps the reply's list directly, and each successful reply
                // replaces any earlier adapter.
                mAdapter = new ReviewsAdapter(reviews);
                // getContext is called here because the callback runs later on the main thread;
                // the layout manager stacks the reviews in one vertical column.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(mAdapter);
                // Called after setAdapter so that the new adapter's items are laid out.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Call<Shop> call, Throwable t) {
                // Failures and error replies are only logged, so the list stays empty.
                Log.e(TAG,t.toString());
            }
        });

    }
}
