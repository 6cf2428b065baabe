package com.cylevio.iep;

import android.widget.RadioGroup;

import com.cylevio.iep.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startShowsTheTabsAndTheirFragments() throws Exception {
        Stand.server();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rgTab);
        tabs.check(R.id.rbShop);
        Stand.waitFor(() -> true);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(Stand.texts(activity.getWindow().getDecorView()).contains("商城"));
    }
}
