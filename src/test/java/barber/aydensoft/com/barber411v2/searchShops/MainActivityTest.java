/*
 * Robolectric tests of MainActivity against Backend. setUp registers the suggestions reply before
 * starting the activity, so every test records that request first. Each test then registers the
 * shop reply for its route, and search types a zip, clicks, waits for the list adapter, and lays
 * out the list so that cards exist.
 */
package barber.aydensoft.com.barber411v2.searchShops;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import barber.aydensoft.com.barber411v2.Backend;
import barber.aydensoft.com.barber411v2.R;
import barber.aydensoft.com.barber411v2.shopResult.SelectedBarberShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The one shop has no rating key. Its own coordinates differ from mainCords, so the tests can
     * tell saved preferences apart from the intent extras.
     */
    private static final String SHOPS = "{\"shops\": [{\"name\": \"Loop Cuts\", \"address\": \"151 N Michigan Ave, Chicago, IL 60601, USA\","
            + " \"openNow\": \"true\", \"searchLat\": \"41.8845\", \"searchLng\": \"-87.6244\", \"placeId\": \"b1\"}],"
            + " \"mainCords\": {\"searchLat\": \"41.8864\", \"searchLng\": \"-87.6186\"}}";
    private Backend backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Registered before setupActivity, because onCreate requests suggestions at once.
        backend.replies.put("v1/search/all/object", "{\"results\": [{\"zip\": \"60601\"}, {\"zip\": \"94103\"}]}");
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private RecyclerView search(int button, String zip) throws Exception {
        activity.zip.setText(zip);
        activity.findViewById(button).performClick();
        final RecyclerView list = activity.findViewById(R.id.shops_list);
        Backend.waitFor(() -> list.getAdapter() != null);
        // Without measuring and laying out, the RecyclerView creates no child views and
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private String text(RecyclerView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void suggestionsFillTheZipDropDown() throws Exception {
        // Two zips arrive in reply order, so item 1 is the second one.
        Backend.waitFor(() -> activity.zip.getAdapter().getCount() == 2);
        assertEquals("94103", activity.zip.getAdapter().getItem(1));
    }

    @Test
    public void barberSearchShowsCardsAndSavesTheSearchCentre() throws Exception {
        backend.replies.put("location/zip", SHOPS);
        RecyclerView list = search(R.id.search_barbers, "60601");
        // The last recorded path is the search, since the suggestions request comes first.
        // Retrofit's query shows up as "?&zip=".
        assertEquals(Backend.HOST + "location/zip?&zip=60601", backend.paths.get(backend.paths.size() - 1));
        assertEquals("Loop Cuts", text(list, R.id.textViewName));
        // The leading space comes from Shops.getAddress splitting at the comma without trimming.
        assertEquals(" Chicago", text(list, R.id.textViewCity));
        assertEquals("No ratings", text(list, R.id.textViewRating));
        assertEquals("Open", text(list, R.id.textViewOpenClose));
        SharedPreferences prefs = activity.getSharedPreferences(SelectedBarberShopActivity.MyPREFERENCES, 0);
        // The saved values are mainCords (41.8864), not the shop's 41.8845.
        assertEquals("41.8864", prefs.getString("lat", null));
        assertEquals("-87.6186", prefs.getString("lng", null));
    }

    @Test
    public void salonSearchUsesTheSalonRoute() throws Exception {
        backend.replies.put("salon/location/zip", SHOPS);
        RecyclerView list = search(R.id.search_salons, "60601");
        assertEquals(Backend.HOST + "salon/location/zip?&zip=60601", backend.paths.get(backend.paths.size() - 1));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyResultSaysSoAndKeepsTheSavedLocation() throws Exception {
        backend.replies.put("location/zip", "{\"shops\": []}");
        search(R.id.search_barbers, "99999");
        assertEquals("No shops found", ShadowToast.getTextOfLatestToast());
        // With an empty result, fetchShops skips the editor, so no "lat" key exists.
        assertFalse(activity.getSharedPreferences(SelectedBarberShopActivity.MyPREFERENCES, 0).contains("lat"));
    }

    @Test
    public void errorReplyShowsNoList() throws Exception {
        activity.zip.setText("60601");
        activity.findViewById(R.id.search_barbers).performClick();
        // No "location/zip" reply is registered, so the search gets a 404. Two requests are
        // counted: suggestions, then the search.
        backend.waitForReplies(2);
        assertNull(((RecyclerView) activity.findViewById(R.id.shops_list)).getAdapter());
    }

    @Test
    public void emptyZipIsRefusedWithoutARequest() throws Exception {
        // Waits for the suggestions request first, so the count is exactly 1 before the click.
        Backend.waitFor(() -> !backend.paths.isEmpty());
        activity.findViewById(R.id.search_barbers).performClick();
        assertNotNull(activity.zip.getError());
        Thread.sleep(200);
        // After the click plus a pause, the count is still 1, which shows the empty zip sent
        // nothing.
        assertEquals(1, backend.paths.size());
    }

    @Test
    public void tappingACardOpensTheShop() throws Exception {
        backend.replies.put("location/zip", SHOPS);
        // The extras come from the tapped shop (placeId b1, lat 41.8845), not from the reply's
        // mainCords.
        search(R.id.search_barbers, "60601").getChildAt(0).performClick();
        assertEquals("Loop Cuts selected.", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectedBarberShopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("b1", intent.getStringExtra("placeId"));
        assertEquals("41.8845", intent.getStringExtra("lat"));
        assertEquals("-87.6244", intent.getStringExtra("lng"));
        assertEquals("Loop Cuts", intent.getStringExtra("name"));
    }
}
