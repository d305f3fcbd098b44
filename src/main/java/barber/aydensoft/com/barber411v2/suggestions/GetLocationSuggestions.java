/*
 * Callback pair receiving either a non-null result string or the error raised.
 */
package barber.aydensoft.com.barber411v2.suggestions;

import android.support.annotation.NonNull;

public interface GetLocationSuggestions {
    void onSuccess(@NonNull String s);
    void onError(@NonNull Throwable e);
}
