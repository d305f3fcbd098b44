/*
 * Robolectric tests of the shop screen. Each test seeds a saved search centre in preferences,
 * starts the activity with the extras ShopAdapter passes, serves the shop reply from Backend, and
 * checks the header fields and each ViewPager tab. Waits poll the main looper until a view has
 * text, because replies arrive asynchronously.
 */
package barber.aydensoft.com.barber411v2.shopResult;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import barber.aydensoft.com.barber411v2.Backend;
import barber.aydensoft.com.barber411v2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SelectedBarberShopActivityTest {

    /**
     * Opening hours are under key "0" and reviews under key "1". Monday has two time ranges, so
     * the hours text must keep them on one line.
     */
    private static final String SHOP = "{\"name\": \"Loop Cuts\", \"address\": \"151 N Michigan Ave, Chicago, IL 60601, USA\","
            + " \"phone\": \"(312) 555-0141\", \"rating\": \"4.6\", \"openNow\": \"true\", \"website\": \"http://loopcuts.example\","
            + " \"0\": [\"Monday: 9:00 AM – 12:00 PM, 1:00 – 7:00 PM\", \"Tuesday: 9 AM – 7 PM\", \"Wednesday: 9 AM – 7 PM\", \"Thursday: 9 AM – 8 PM\","
            + " \"Friday: 9 AM – 8 PM\", \"Saturday: 8 AM – 5 PM\", \"Sunday: Closed\"],"
            + " \"1\": [{\"author_name\": \"Dee R.\", \"rating\": \"5\", \"text\": \"Sharp fade.\"}, {\"author_name\": \"Sam K.\", \"rating\": \"4\", \"text\": \"Good.\"}]}";
    /**
     * Has no rating or website, and its hours and reviews arrays are empty, which exercises every
     * fallback text.
     */
    private static final String BARE_SHOP = "{\"name\": \"Wacker Barbers\", \"address\": \"200 E Randolph St, Chicago, IL 60601, USA\","
            + " \"phone\": \"(312) 555-0172\", \"openNow\": \"false\", \"0\": [], \"1\": []}";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Seeds the saved location MainActivity would have stored, which the distance on the shop
        // screen is tested against.
        RuntimeEnvironment.getApplication().getSharedPreferences(SelectedBarberShopActivity.MyPREFERENCES, Context.MODE_PRIVATE)
                .edit().putString("lat", "41.8864").putString("lng", "-87.6186").apply();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    // The shop screen's views, once started as ShopAdapter starts it
    private View open(String shop) {
        // One reply serves every "location/place" request. Passing null leaves it unregistered, so
        // the screen gets 404s.
        backend.replies.put("location/place", shop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedBarberShopActivity.class)
                .putExtra("name", "Loop Cuts").putExtra("placeId", "b1").putExtra("lat", "41.92").putExtra("lng", "-87.6244");
        // setup drives the activity through create, start and resume, so the tabs and their
        // requests begin here.
        return Robolectric.buildActivity(SelectedBarberShopActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    // Shows the given tab through the activity's own ViewPager, once the view with id has text
    private View tab(View screen, int position, final int id) throws Exception {
        final ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        // Waits for both the view and its text, since the tab is built before the reply fills it.
        Backend.waitFor(() -> pager.findViewById(id) != null && text(pager, id).length() > 0);
        return pager;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheShopAndItsDistance() throws Exception {
        final View screen = open(SHOP);
        Backend.waitFor(() -> text(screen, R.id.business_phone).length() > 0);
        // 2.34 matches the straight-line distance from the seeded 41.8864,-87.6186 to the intent's
        // 41.92,-87.6244. That is about 0.0336° of latitude, or 2.32 miles, and 0.0058° of
        // longitude, or 0.30 miles at this latitude.
        assertEquals("Distance: 2.34 miles", text(screen, R.id.distance));
        assertEquals("Loop Cuts", text(screen, R.id.business_name));
        assertEquals("Phone: (312) 555-0141", text(screen, R.id.business_phone));
        // The shown address leaves out the trailing ", USA" part of the reply's address.
        assertEquals("Address: 151 N Michigan Ave, Chicago, IL 60601", text(screen, R.id.street));
        assertEquals("Rating: 4.6", text(screen, R.id.rating));
        assertEquals("Website: http://loopcuts.example", text(screen, R.id.website));
        assertEquals("Status: Open", text(screen, R.id.open_status));
    }

    @Test
    public void shopWithoutWebsiteOrRating() throws Exception {
        final View screen = open(BARE_SHOP);
        Backend.waitFor(() -> text(screen, R.id.business_phone).length() > 0);
        // A missing rating and website give fallback texts, and openNow "false" shows as Closed.
        assertEquals("Rating: No ratings", text(screen, R.id.rating));
        assertEquals("Website: none", text(screen, R.id.website));
        assertEquals("Status: Closed", text(screen, R.id.open_status));
    }

    @Test
    public void mapTabShowsTheShopMarker() throws Exception {
        // The map tab is page 0 and is built with the activity. Its first child is the marker view
        // added when the map became ready.
        final ViewGroup map = open(SHOP).findViewById(R.id.map_view);
        Backend.waitFor(() -> map.getChildCount() > 0);
        assertEquals("Loop Cuts", ((TextView) map.getChildAt(0)).getText().toString());
    }

    @Test
    public void hoursTabShowsSevenDays() throws Exception {
        View hours = tab(open(SHOP), 1, R.id.textViewHours);
        // Each day is on its own line with its spaces removed, and Monday's two ranges stay
        // together.
        assertEquals("Monday:9:00AM–12:00PM,1:00–7:00PM\nTuesday:9AM–7PM\nWednesday:9AM–7PM\nThursday:9AM–8PM\nFriday:9AM–8PM"
                + "\nSaturday:8AM–5PM\nSunday:Closed", text(hours, R.id.textViewHours));
    }

    @Test
    public void hoursTabWithoutHours() throws Exception {
        // An empty hours array gives this fixed text instead of an empty view.
        assertEquals("Hours not available", text(tab(open(BARE_SHOP), 1, R.id.textViewHours), R.id.textViewHours));
    }

    @Test
    public void errorReplyLeavesTheScreenAndItsTabsEmpty() throws Exception {
        View screen = open(null);
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Three requests are counted before checking that no text was filled in from the error
        // replies.
        backend.waitForReplies(3);
        assertEquals("", text(screen, R.id.business_phone));
        assertEquals("", text(screen, R.id.textViewHours));
    }

    @Test
    public void hoursArrivingAfterTheTabIsLeft() throws Exception {
        ViewPager pager;
        // While this lock is held, Backend.dispatch blocks on paths.add, so no reply is sent until
        // the pager is on page 3. With the default offscreen limit of 1, page 1 is then detached
        // before its hours arrive.
        synchronized (backend.paths) { // holds the replies back until the Reviews tab is shown
            pager = open(BARE_SHOP).findViewById(R.id.pager);
            pager.setCurrentItem(3, false);
        }
        backend.waitForReplies(3);
        // The late hours reply finds no view and adds none.
        assertNull(pager.findViewById(R.id.textViewHours));
    }

    @Test
    public void barbersTabShowsItsStaticScreen() throws Exception {
        final ViewPager pager = open(SHOP).findViewById(R.id.pager);
        pager.setCurrentItem(2);
        // Waits until at least three pages are attached, then reads the third child as the Barbers
        // page's single TextView.
        Backend.waitFor(() -> pager.getChildCount() > 2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.barbers_tab), ((TextView) pager.getChildAt(2)).getText().toString());
    }

    @Test
    public void reviewsTabShowsOneCardEach() throws Exception {
        final ViewPager pager = open(SHOP).findViewById(R.id.pager);
        pager.setCurrentItem(3);
        // The list can exist before its adapter, so the wait needs both.
        Backend.waitFor(() -> pager.findViewById(R.id.reviews_list) != null
                && ((RecyclerView) pager.findViewById(R.id.reviews_list)).getAdapter() != null);
        RecyclerView reviews = pager.findViewById(R.id.reviews_list);
        // Layout is needed for the RecyclerView to create one card per review, which makes two
        // children here.
        reviews.measure(0, 0);
        reviews.layout(0, 0, 480, 800);
        assertEquals(2, reviews.getChildCount());
        assertEquals("Author: Dee R.", text(reviews.getChildAt(0), R.id.textViewAuthor));
        assertEquals("Rating: 5", text(reviews.getChildAt(0), R.id.textViewRating));
        assertEquals("Sharp fade.", text(reviews.getChildAt(0), R.id.textViewReview));
    }
}
