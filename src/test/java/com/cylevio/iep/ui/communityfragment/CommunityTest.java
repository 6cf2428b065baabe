/*
 * Drives HomeActivity's community tab and SaveFaceActivity under Robolectric, against the
 * StubServer that Stand.server() sets up for the two tests that need server replies. The first
 * test finds the Community fragment among the home screen's fragments, taps a service tile and
 * checks the intent it starts. The second leaves the tab before the service list can arrive and
 * checks that RxJava reported no errors. The last checks that both close controls end
 * SaveFaceActivity.
 */
package com.cylevio.iep.ui.communityfragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.HomeActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import static com.cylevio.iep.ui.communityfragment.BookingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 社区标签：便民服务宫格，点开服务链接；人脸录入页关闭。 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Test
    public void communityTabShowsTheServicesAndOpensOne() throws Exception {
        Stand.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.rgTab)).check(R.id.rbCommunity);
        // A one-element array lets the lambda, which cannot assign a local, hand the found view to
        // the lines after the wait.
        View[] community = new View[1];
        assertTrue(Stand.waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof Community) community[0] = f.getView();
            }
            // The check passes only once the fragment exists and its views show the 寻物启事 tile, so
            // the service list has been loaded and bound.
            return community[0] != null && Stand.texts(community[0]).contains("寻物启事");
        }));
        RecyclerView rv = community[0].findViewById(R.id.rv);
        // Child 1 is the second tile, whose link is the url checked below.
        rv.getChildAt(1).performClick();
        Intent web = next(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://fed.example/zhihuisifa/index.html", web.getStringExtra("url"));
    }

    @Test
    public void communityTabLeftBeforeItsServicesArrive() throws Exception {
        Stand.server();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);  // an error thrown in a reply's handler would end the app
        try {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            ((RadioGroup) home.get().findViewById(R.id.rgTab)).check(R.id.rbCommunity);
            home.get().getSupportFragmentManager().executePendingTransactions();  // the tab's view asks for the services
            home.pause().stop().destroy();
            // The condition turns true only after one second has passed, so this wait lasts about
            // that long; its result is not checked.
            long end = System.currentTimeMillis() + 1000;
            Stand.waitFor(() -> System.currentTimeMillis() > end);  // a reply would land on the gone view
        } finally {
            // Resetting the handler in finally keeps a failure here from changing how RxJava
            // errors are handled in later tests.
            RxJavaPlugins.setErrorHandler(null);
        }
        // Any error collected while the screen was gone fails the test, and the errors appear in
        // the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void saveFacePageCloses() {
        SaveFaceActivity a = Robolectric.buildActivity(SaveFaceActivity.class).setup().get();
        a.findViewById(R.id.button).performClick();
        assertTrue(a.isFinishing());
        // A second activity is built because the first is already finishing after its button was
        // tapped.
        SaveFaceActivity b = Robolectric.buildActivity(SaveFaceActivity.class).setup().get();
        b.findViewById(R.id.close).performClick();
        assertTrue(b.isFinishing());
    }
}
