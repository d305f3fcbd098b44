/*
 * Swaps System.out for a buffer while MyTest.main runs, and restores it in finally even if main
 * throws. Then it compares the output with a greeting line followed by the URL that
 * ShopSearchParams builds from its defaults.
 */
package barber.aydensoft.com.barber411v2.searchShops;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;

public class MyTestTest {

    @Test
    public void mainPrintsGreetingAndPlacesUrl() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            MyTest.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Normalising the platform line separator to "\n" makes the comparison hold on every OS.
        assertEquals("Hello from app\nhttps://maps.googleapis.com/maps/api/place/nearbysearch/json?"
                + "location=40.7128,-74.0060&radius=8000&type=hair_care&keyword=barbershop\n",
                printed.toString().replace(System.lineSeparator(), "\n"));
    }
}
