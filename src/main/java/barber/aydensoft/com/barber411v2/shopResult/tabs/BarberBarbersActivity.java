/*
 * Fragment for the barbers tab that inflates a fixed layout and loads no data, so it needs no
 * arguments.
 */
package barber.aydensoft.com.barber411v2.shopResult.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import barber.aydensoft.com.barber411v2.R;

// Hard coded screen
public class BarberBarbersActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager attaches the view itself, hence attachToRoot is false.
        return inflater.inflate(R.layout.barber_barbers_tab,container, false);
    }
}
