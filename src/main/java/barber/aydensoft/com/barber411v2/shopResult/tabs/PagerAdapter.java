/*
 * Builds the fragment for each tab position of the shop screen and reports a fixed tab count given
 * at construction. The same argument Bundle is set on the map, hours and reviews fragments.
 */
package barber.aydensoft.com.barber411v2.shopResult.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    private Bundle args;

    public PagerAdapter(FragmentManager fm, int NumOfTabs, Bundle args) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.args = args;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 map to map, hours, barbers and reviews; any other position returns
        // null, so each page has a fragment only while mNumOfTabs is at most four.
        switch (position) {
            case 0:
                BarberMapActivity map = new BarberMapActivity();
                map.setArguments(args);
                return map;
            case 1:
                BarberHoursActivity barberHoursActivity = new BarberHoursActivity();
                barberHoursActivity.setArguments(args);
                return barberHoursActivity;
            case 2:
                // The barbers tab gets no arguments because its layout is fixed.
                return new BarberBarbersActivity();
            case 3:
                BarberReviewsActivity barberReviewsActivity = new BarberReviewsActivity();
                barberReviewsActivity.setArguments(args);
                return barberReviewsActivity;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
