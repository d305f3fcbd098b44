/*
 * Prints a greeting, then the value returned by getUrl on a default ShopSearchParams.
 */
package barber.aydensoft.com.barber411v2.searchShops;

import barber.aydensoft.com.barber411v2.gplaces.ShopSearchParams;

public class MyTest {


    public static void main(String[] args) {

        System.out.println("Hello from app");

        System.out.println(new ShopSearchParams().getUrl());

    }


}
