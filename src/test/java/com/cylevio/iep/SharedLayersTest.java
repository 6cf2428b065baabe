/*
 * Checks app-wide pieces under Robolectric: Session settings that must survive closing and
 * reopening the session, attribute parsing in the toolbar and home tile views, list adapters that
 * reuse a row view without carrying over the previous row's content, and a location helper that
 * must answer every request. Tests that touch Session or the network first call Stand.server,
 * which clears the app singletons, waits for a fresh Session and points the iep.server property at
 * a new StubServer. Callbacks from background threads are awaited with Stand.waitFor, which pumps
 * the main looper between polls.
 */
package com.cylevio.iep;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.iep.bean.Member;
import com.cylevio.iep.bean.WorkOrderInfo;
import com.cylevio.iep.global.Session;
import com.cylevio.iep.global.adapter.OrderListAdapter;
import com.cylevio.iep.global.adapter.VipIntroduceAdapter;
import com.cylevio.iep.utils.BaiduUtil2;
import com.cylevio.iep.view.CustomToolBarView;
import com.cylevio.iep.view.HomeFunctionalView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shared layers under every screen: settings that outlive a restart, the toolbar and tile views, adapters, location. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayersTest {

    @Test
    public void settingsSetRightAfterStartAreKeptAndReadBackAfterARestart() throws Exception {
        // The returned server is not used here; the call is for the singleton reset and for the
        // wait until the new Session reports isFirst, so the first write lands on a session whose
        // stored settings have already been read.
        Stand.server();
        Session.get(RuntimeEnvironment.getApplication()).setHandWorkCommcode("310115");
        // Closing and then calling Session.get again is how this test models a restart: the value
        // written before close must come back from the reopened session.
        Session.get(RuntimeEnvironment.getApplication()).close();
        Session session = Session.get(RuntimeEnvironment.getApplication());
        session.setCommunity_code("C-1");
        // The pause comes before every read, so both writes have had 200 ms to settle; the
        // reopened session must return the old value and its own new one.
        Thread.sleep(200);
        assertEquals("310115", session.getHandWorkCommcode());
        assertEquals("C-1", session.getCommunity_code());
        // A key with no earlier value must read back exactly what was just set.
        session.setUrlAdImg("http://127.0.0.1/ad.png");  // nothing stored yet
        assertEquals("http://127.0.0.1/ad.png", session.getUrlAdImg());
    }

    /**
     * xhdpi makes the density factor 2, so 40dp is 80 px and 14sp is 28 px at the default font
     * scale; the numbers asserted below rely on this.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void viewAttributesGiveColorsFromResourcesAndSizesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set is built in code, with colours and the button background given as
        // resource references that the view must resolve itself.
        CustomToolBarView bar = new CustomToolBarView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.toolBar_tvTitleName_text_color, "@color/white")
                .addAttribute(R.attr.toolBar_tvRightText_text_color, "@color/white")
                .addAttribute(R.attr.toolBar_tvRightButten_text_color, "@color/white")
                .addAttribute(R.attr.toolBar_tvRightButten_bg, "@drawable/bg_theme_radius_2dp").build());
        assertEquals(Color.WHITE, ((TextView) bar.findViewById(R.id.tvTitleName)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) bar.findViewById(R.id.tvRightText)).getCurrentTextColor());
        TextView button = bar.findViewById(R.id.tvRightButten);
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        // The @drawable reference must be applied as a drawable, not read as a plain colour.
        assertFalse(button.getBackground() instanceof ColorDrawable);

        HomeFunctionalView tile = new HomeFunctionalView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.view_title_color, "@color/text_color_1a7136")
                .addAttribute(R.attr.view_icon_width, "40dp").build());
        TextView title = tile.findViewById(R.id.tvTitleBottom);
        // The colour resource must come through as its resolved ARGB value.
        assertEquals(0xFF1A7136, title.getCurrentTextColor());
        // No text size is given in the attributes, so the title is expected at 14sp, which is 28
        // px here; a size converted twice would come out near 56 px and fail. The delta of 1
        // allows for rounding.
        float sp14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, activity.getResources().getDisplayMetrics());
        assertEquals(sp14, title.getTextSize(), 1f);
        // 40dp times 2 is 80 px; a second dp conversion would give 160.
        assertEquals(80, tile.findViewById(R.id.ivIconTop).getLayoutParams().width);
    }

    @Test
    public void recycledOrderRowWithoutPictureShowsNoOldPicture() throws Exception {
        // The picture is served by the stub server, so the first row has to load it over the
        // network.
        String url = Stand.server().url() + "/img/order1.png";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        OrderListAdapter adapter = new OrderListAdapter(activity, Arrays.asList(
                gson.fromJson("{\"orderNo\":\"A1\",\"userImgurl\":\"" + url + "\"}", WorkOrderInfo.ListBean.class),
                gson.fromJson("{\"orderNo\":\"A2\",\"userImgurl\":\"\"}", WorkOrderInfo.ListBean.class)));
        // A null convertView makes the adapter inflate a new row, whose ImageView is kept in
        // picture.
        View row = adapter.getView(0, null, null);
        ImageView picture = row.findViewById(R.id.ivOrder);
        // The image arrives asynchronously, so the looper is pumped until a drawable is set.
        assertTrue(Stand.waitFor(() -> picture.getDrawable() != null));
        // The same row view is reused for the item whose userImgurl is empty; its ImageView must
        // be cleared rather than keep the first order's picture.
        adapter.getView(1, row, null);
        assertNull(picture.getDrawable());
    }

    @Test
    public void recycledLevelRowShowsOnlyItsOwnPrivileges() {
        VipIntroduceAdapter adapter = new VipIntroduceAdapter(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        // The first member's privilege text has three \r\n-separated lines and the second has one.
        adapter.addAll(Arrays.asList(gson.fromJson("{\"vipCode\":1,\"vipPrivilege\":\"a\\r\\nb\\r\\nc\"}", Member.class),
                gson.fromJson("{\"vipCode\":2,\"vipPrivilege\":\"d\"}", Member.class)));
        // Position 1 is drawn into the row made for position 0, so the privilege container must
        // hold one child, not three plus one.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.linearLayoutIntroduce)).getChildCount());
    }

    @Test
    public void eachLocationRequestGetsItsOwnFix() throws Exception {
        // The iep.location property gives the location helper its result as |-separated fields;
        // the assert at the end expects the last field as the description.
        System.setProperty("iep.location", "上海市浦东新区世纪大道1号|世纪大道|陆家嘴");
        try {
            // One slot per request; each listener writes only its own slot, and n and k are
            // effectively final copies of i so the anonymous class and the lambda can use them.
            String[] got = new String[2];
            for (int i = 0; i < 2; i++) {
                int n = i;
                BaiduUtil2.get(RuntimeEnvironment.getApplication()).start(new BaiduUtil2.onLocationCompleteListener() {
                    public void onStart() {
                    }

                    public void onError(String message) {
                    }

                    public void onLocationSuccess(String street, String description) {
                        got[n] = description;
                    }
                });
                int k = i;
                // Each request must complete before the next one starts, so the two never overlap.
                assertTrue(Stand.waitFor(() -> got[k] != null));
            }
            // The loop has already waited for both slots; this also checks that the second request
            // got a full result of its own.
            assertEquals("陆家嘴", got[1]);
        } finally {
            // Cleared in finally so the property cannot leak into later tests in the same JVM,
            // even when an assert fails.
            System.clearProperty("iep.location");
        }
    }
}
