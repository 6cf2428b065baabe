/*
 * Checks the home tab of HomeActivity against the stub server: banner, news list, service
 * shortcuts, location, scroll-to-top, and behaviour with no network or empty replies. setUp logs
 * in a fixed account before each test. open() builds the activity and takes the Home fragment's
 * view as root, so each test calls open() before touching root, and tests that change server
 * tables do so before open(). Navigation is read from the application's started-activity queue
 * through started(). click idles the main looper so posted work has run, and JfdhTest and
 * ASRActivityTest import it.
 */
package com.cylevio.iep.ui.homefragment;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.HomeActivity;
import com.cylevio.iep.ui.homefragment.activity.ASRActivity;
import com.cylevio.iep.ui.homefragment.activity.CommunityActivity;
import com.cylevio.iep.ui.homefragment.activity.Fltf;
import com.cylevio.iep.ui.homefragment.activity.Jfdh;
import com.cylevio.iep.ui.homefragment.activity.Jxfw;
import com.cylevio.iep.ui.homefragment.activity.OrderEditActivity;
import com.cylevio.iep.ui.homefragment.activity.Pfpm;
import com.cylevio.iep.ui.homefragment.activity.Rmzn;
import com.cylevio.iep.ui.homefragment.activity.ShakeActivity;
import com.cylevio.iep.ui.homefragment.activity.Zptf;
import com.cylevio.iep.ui.homefragment.activity.Zyhs;
import com.cylevio.iep.ui.homefragment.activity.video.MyVideolist;
import com.cylevio.iep.ui.minefragment.activity.binduser.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;
    private Application app;
    private HomeActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        app = RuntimeEnvironment.getApplication();
        // Login happens before any activity is built, so the home screen starts as this user.
        Stand.login(server, "13800000001");
    }

    private void open() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // 首页是第一个标签，启动时选中
        assertTrue(((RadioButton) activity.findViewById(R.id.rbHome)).isChecked());
        // flContent holds the fragment of the selected tab; with rbHome checked it must be a Home.
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertTrue(home instanceof Home);
        root = home.getView();
    }

    static void click(View v) {
        // performClick runs the listener at once, but anything it posts to the main thread waits
        // in the paused looper until idle() below runs it.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent started() {
        // Removes and returns the oldest started intent, or null when none is left, so a test must
        // drain starts it does not check.
        return shadowOf(app).getNextStartedActivity();
    }

    private void opens(int id, Class<?> screen) {
        click(root.findViewById(id));
        // Clicking and consuming the intent in one step lets consecutive opens() calls each see
        // only their own screen.
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    @Test
    public void opensWithBannerNewsAndServiceLinks() throws Exception {
        open();
        RecyclerView rv = root.findViewById(R.id.rv);
        // 标题含"垃圾分类"且有图片的新闻，再加上头条
        assertTrue(Stand.waitFor(() -> rv.getAdapter().getItemCount() == 3 + 4));
        // The banner's first child is its ViewPager, which is expected to hold three pages.
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Clicking a banner page opens WebActivity with that page's link in the url extra.
        click(pager.getChildAt(0));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://fed.example/huodong/1.html", web.getStringExtra("url"));

        // Idling 100 ms lets the list lay out its rows before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView first = rv.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("垃圾分类新规下月起实施", first.getText().toString());
        click(rv.getChildAt(0));
        assertEquals("http://news.example/1.html", started().getStringExtra("url"));

        click(root.findViewById(R.id.hfv06));
        web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://fed.example/zhihuisifa/index.html", web.getStringExtra("url"));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        open();
        // 全部服务的结果回到HomeActivity
        click(root.findViewById(R.id.menu_all));
        // This start is read from the activity's for-result queue; the bare started() call below
        // drains the same start from the application queue so opens() sees only its own intents.
        ShadowActivity.IntentForResult all = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Jxfw.class.getName(), all.intent.getComponent().getClassName());
        assertEquals(1, all.requestCode);
        started();
        opens(R.id.hfv01, Rmzn.class);
        opens(R.id.hfv02, Pfpm.class);
        opens(R.id.hfv03, Jfdh.class);
        opens(R.id.hfv04, CommunityActivity.class);
        opens(R.id.flkt, MyVideolist.class);
        opens(R.id.fltf, Fltf.class);
        opens(R.id.zyhs, Zyhs.class);
        opens(R.id.arSearch, ASRActivity.class);
        opens(R.id.iv_wave, ShakeActivity.class);
        // 拍照自评先确认
        click(root.findViewById(R.id.zptf));
        // The zptf shortcut first shows a confirm dialog, and only its positive button starts
        // Zptf.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogPositive));
        assertEquals(Zptf.class.getName(), started().getComponent().getClassName());
        // 报修：没有权限时经HomeActivity申请，有了权限才打开
        click(root.findViewById(R.id.feedback));
        // Without permissions the first tap starts the system permission request instead of
        // OrderEditActivity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started().getAction());
        assertEquals(36865, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Storage and camera are both granted before the second tap, which then opens
        // OrderEditActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        opens(R.id.feedback, OrderEditActivity.class);
    }

    @Test
    public void locationShowsTheDescription() throws Exception {
        // iep.location supplies the location as three '|'-separated fields; the label is expected
        // to show the third.
        System.setProperty("iep.location", "上海市浦东新区世纪大道1号|世纪大道|陆家嘴");
        try {
            open();
            click(root.findViewById(R.id.location));
            assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            assertTrue(Stand.waitFor(() -> "陆家嘴".equals(((TextView) root.findViewById(R.id.tv_location)).getText().toString())));
        } finally {
            // Clearing in finally removes the property even when an assertion fails, so later
            // tests see no location.
            System.clearProperty("iep.location");
        }
    }

    @Test
    public void longListScrollsBackToTop() throws Exception {
        JsonArray news = server.table("news");
        for (int i = 0; i < 30; i++) {
            // deepCopy keeps the first item's title unchanged while each copy keeps all its other
            // fields.
            JsonObject item = news.get(0).getAsJsonObject().deepCopy();
            item.addProperty("title", "垃圾分类 " + i);
            news.add(item);
        }
        open();
        RecyclerView rv = root.findViewById(R.id.rv);
        // The 30 copies raise both terms of the count by 30, from 3 + 4 to 33 + 34, so each copy
        // is counted in both groups.
        assertTrue(Stand.waitFor(() -> rv.getAdapter().getItemCount() == 33 + 34));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NestedScrollView scrollView = root.findViewById(R.id.scrollView);
        View toTop = root.findViewById(R.id.iv_toTop);
        // At 2000 pixels down the to-top button shows; clicking it returns the scroll to 0 and
        // hides the button again.
        scrollView.scrollTo(0, 2000);
        assertEquals(View.VISIBLE, toTop.getVisibility());
        click(toTop);
        assertEquals(0, scrollView.getScrollY());
        assertEquals(View.GONE, toTop.getVisibility());
    }

    @Test
    public void withoutNetworkNothingLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection before the screen opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        // The toast is read right after open() without waiting, and the shake shortcut must start
        // nothing.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.iv_wave));
        assertEquals("没有网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void emptyRepliesListNothing() throws Exception {
        // Empty arrays are stored under news and peoplemanage before the screen opens.
        server.db.add("news", new JsonArray());
        server.db.add("peoplemanage", new JsonArray());
        open();
        // A fixed one-second wait, since an empty list offers no change to poll for.
        long end = System.currentTimeMillis() + 1000;
        Stand.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.rv)).getAdapter().getItemCount());
        // With peoplemanage empty, hfv05 is expected to show a maintenance toast and start no
        // screen.
        click(root.findViewById(R.id.hfv05));
        assertEquals("功能正在维护中", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
