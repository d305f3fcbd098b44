/*
 * Sets the http proxy properties JVM-wide, so OkHttp sends plain-http requests through the mock
 * server. A proxied request line therefore carries the absolute URL, which dispatch strips back to
 * a path key.
 */
package barber.aydensoft.com.barber411v2;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

// Test helper: a MockWebServer set as the JVM's HTTP proxy, so the app keeps its own URLs; it
// answers each path (query left out) from replies, records each request line's target in paths.
public class Backend extends Dispatcher {
    /**
     * Must equal ResultApiClient.BASE_URL, because dispatch removes exactly this prefix to find
     * the reply key.
     */
    public static final String HOST = "http://203.0.113.10/";
    public final Map<String, String> replies = new HashMap<>();
    /**
     * dispatch adds to this list on the server's threads while tests read it. Holding this list's
     * lock, which a synchronizedList uses as its mutex, therefore stalls dispatch and holds back
     * every reply.
     */
    public final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    private final MockWebServer server = new MockWebServer();

    public Backend() throws IOException {
        server.setDispatcher(this);
        server.start();
        // Only plain http is routed this way, and the setting lasts for the whole JVM until
        // changed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        // The target of a request line is its second space-separated token. Here that is HOST plus
        // "location/zip?&zip=60601", which gives the key "location/zip".
        String target = request.getRequestLine().split(" ")[1];
        paths.add(target);
        String body = replies.get(target.split("\\?")[0].replace(HOST, ""));
        // A path with no reply, or with a null reply, gets a 404, which the app treats as an
        // error.
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    // Idles the main looper, where the app's callbacks run, until shown holds or 10 s pass
    public static void waitFor(Callable<Boolean> shown) throws Exception {
        // On timeout this returns without failing, and the caller's assertion reports it. The
        // sleep before each idle gives the server thread time to deliver a reply before the posted
        // callbacks run.
        for (int i = 0; i < 200 && !shown.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Waits until requests have been received, then idles once more for the replies to them
    public void waitForReplies(final int requests) throws Exception {
        waitFor(() -> paths.size() >= requests);
        // A request being counted only proves it arrived. The pause lets its reply reach the
        // client and be posted before the last idle.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
