/*
 * Holds one fixed nearby-search query (a centre, an 8000 radius, a type and a keyword) and appends
 * it to BASE_URL. The values are concatenated with no URL encoding, so each must already be
 * URL-safe.
 */
package barber.aydensoft.com.barber411v2.gplaces;

//Parameters of a Google Places nearby search for barbershops, joined into its request URL
public class ShopSearchParams {

    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";
    private String location;
    private String radius;
    private String type;
    private String keyword;

    public ShopSearchParams() {
        location = "40.7128,-74.0060";
        radius = "8000";
        type = "hair_care";
        keyword = "barbershop";
    }

    // No API key is part of the URL: the caller adds its own "&key=".
    public String getUrl() {
        // The first parameter follows the "?" that ends BASE_URL, and each later one is joined
        // with "&".
        return BASE_URL + "location=" + location + "&radius=" + radius + "&type=" + type + "&keyword=" + keyword;
    }
}
