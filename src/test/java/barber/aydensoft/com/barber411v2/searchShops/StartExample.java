/*
 * Launches MainActivity, waits for at least one zip suggestion and prints each one. It optionally
 * runs a barbershop search first, then lays out the whole window at 480 by 1600 and prints every
 * TextView in depth-first order, followed by the latest toast if any.
 */
package barber.aydensoft.com.barber411v2.searchShops;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import barber.aydensoft.com.barber411v2.Backend;
import barber.aydensoft.com.barber411v2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Starts the app in its host, Robolectric, against the backend that -Dhttp.proxyHost/-Dhttp.proxyPort
// name, and prints the texts the launcher screen shows; with -Dzip=Z it first types Z into the zip
// field and presses the barbershop search. Not part of the test run: see the README's "Run".
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // If the backend returns no suggestions, the wait ends after about 10 s and nothing is
        // printed.
        Backend.waitFor(() -> activity.zip.getAdapter().getCount() > 0);
        for (int i = 0; i < activity.zip.getAdapter().getCount(); i++) {
            System.out.println("suggestion: " + activity.zip.getAdapter().getItem(i));
        }
        String zip = System.getProperty("zip");
        if (zip != null) {
            activity.zip.setText(zip);
            activity.findViewById(R.id.search_barbers).performClick();
            // On an error reply the adapter is never set, so this wait times out silently and the
            // screen prints without cards.
            Backend.waitFor(() -> activity.recyclerView.getAdapter() != null);
        }
        View screen = activity.getWindow().getDecorView();
        // Exact measure specs, followed by layout, make the decor view lay out its children,
        // including the RecyclerView's cards.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1600);
        print(screen);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A field with no text prints its hint in brackets, so an empty zip field prints as
            // "[" plus its hint plus "]".
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            // Children are visited in index order, so lines print in view-tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
