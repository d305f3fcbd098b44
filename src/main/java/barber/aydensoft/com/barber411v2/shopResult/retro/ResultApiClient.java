/*
 * Lazily builds the one Retrofit client for BASE_URL, using a Gson converter. A custom callback
 * executor posts every reply to the main looper, so callers can update views in their callbacks.
 */
package barber.aydensoft.com.barber411v2.shopResult.retro;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//The one Retrofit client for the backend, replies delivered on the main thread
public class ResultApiClient {

    public static final String BASE_URL = "http://203.0.113.10/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Only the first call builds the client, and every later call returns the same instance.
        // This is why all services share the converter and the executor.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable r) {
                            // Each callback is posted through a new Handler on the main looper.
                            // Robolectric tests must idle that looper before any reply is seen.
                            new Handler(Looper.getMainLooper()).post(r);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
