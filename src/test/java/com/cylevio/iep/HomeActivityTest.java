/*
 * Starts HomeActivity with no logged-in user and checks three things: it first launches the login
 * screen, selecting each of the four bottom tabs shows exactly that tab's fragment, and the four
 * tab labels are present.
 */
package com.cylevio.iep;

import android.widget.RadioGroup;

import com.cylevio.iep.ui.HomeActivity;
import com.cylevio.iep.ui.communityfragment.Community;
import com.cylevio.iep.ui.homefragment.Home;
import com.cylevio.iep.ui.login.LoginActivity2;
import com.cylevio.iep.ui.minefragment.Mine;
import com.cylevio.iep.ui.shopfragment.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void startAsksForLoginAndEachTabShowsItsFragment() throws Exception {
        // The returned server is not kept.
        Stand.server();
        // setup() drives the activity through create, start and resume before the checks.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // no one logged in yet: the login screen comes first
        assertEquals(LoginActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RadioGroup tabs = activity.findViewById(R.id.rgTab);
        int[] ids = {R.id.rbHome, R.id.rbCommunity, R.id.rbShop, R.id.rbMine};
        // ids and fragments are parallel arrays: tab i must show fragments[i].
        Class<?>[] fragments = {Home.class, Community.class, Shop.class, Mine.class};
        for (int i = 0; i < ids.length; i++) {
            tabs.check(ids[i]);
            // The condition is always true, and the return value is not checked.
            Stand.waitFor(() -> true);
            int visible = 0;
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Glide's own request-manager fragment is skipped; any other visible fragment must
                // be the tab's.
                if (f.isVisible() && f.getClass() != com.bumptech.glide.manager.SupportRequestManagerFragment.class) {
                    assertEquals(fragments[i], f.getClass());
                    visible++;
                }
            }
            // Exactly one tab fragment may be visible, so the fragments of earlier tabs must have
            // been hidden.
            assertEquals(1, visible);
        }
        assertTrue(Stand.texts(tabs).containsAll(java.util.Arrays.asList("首页", "社区", "商城", "我的")));
    }
}
