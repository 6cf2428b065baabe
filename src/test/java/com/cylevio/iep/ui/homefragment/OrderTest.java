/*
 * Covers work orders against the stub server: committing a new order with a photo, the order list
 * by state tab and its paging, rating a handled order from its detail screen, and the form's
 * checks. setUp logs in a fixed account, whose number the form prefills. The server's workOrders
 * table is what the tests assert against: order() finds a row by orderNo, and the table's starting
 * size of 3 is the baseline for counting saved orders. A photo enters the form in a fixed order:
 * tap grid cell 0, choose take-photo in the dialog, then call takePhoto. takePhoto answers the
 * camera start that the take-photo choice made.
 */
package com.cylevio.iep.ui.homefragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.global.CameraProtectActivity;
import com.cylevio.iep.ui.homefragment.activity.OrderDetailActivity;
import com.cylevio.iep.ui.homefragment.activity.OrderEditActivity;
import com.cylevio.iep.ui.homefragment.activity.OrderListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.cylevio.iep.Stand.login;
import static com.cylevio.iep.ui.homefragment.JfdhTest.next;
import static com.cylevio.iep.ui.homefragment.JfdhTest.settle;
import static com.cylevio.iep.ui.homefragment.JfdhTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Work orders: a new order with a photo, the order records by state, and rating a handled order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private StubServer server;

    /** A photo as the camera screen returns it for the request just started. */
    static void takePhoto(Activity a, byte[] bytes) throws Exception {
        // next pops the start made by the take-photo choice, so nothing else may be started
        // between that choice and this call.
        Intent camera = next(a);
        assertEquals(CameraProtectActivity.class.getName(), camera.getComponent().getClassName());
        // The bytes go into a real temp file because the result passes the form a file path; the
        // upload is later compared with these bytes.
        File f = File.createTempFile("IMG_", ".jpg");
        Files.write(f.toPath(), bytes);
        // The result carries RESULT_OK with image_path set to the file and tab set to 0.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("image_path", f.getPath()).putExtra("tab", 0));
        // Lets the main looper run the form's handling of the result.
        Stand.waitFor(() -> true);
    }

    static void tapCell(GridView grid, int i) throws Exception {
        // Waits until the grid has more than i children; in these tests cell 0 opens the photo
        // dialog.
        assertTrue(Stand.waitFor(() -> grid.getChildCount() > i));
        grid.getChildAt(i).performClick();
    }

    /** A finger's tap, which a disabled view ignores. */
    static void tap(View v) {
        // A down then up at (1, 1) goes through the view's touch handling, which a disabled view
        // ignores, whereas performClick would still run the listener.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject order(String no) {
        // Linear search that returns the JsonObject held in the table, so reading it after the app
        // acts shows the server's current row; null when no orderNo matches.
        for (JsonElement e : server.table("workOrders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(no)) return e.getAsJsonObject();
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        login(server, "13800000001");
    }

    @Test
    public void newOrderWithAPhotoIsSavedAndListedAsWaiting() throws Exception {
        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class).setup().get();
        // The phone field starts out filled with the logged-in account.
        assertEquals("13800000001", ((EditText) edit.findViewById(R.id.etOrderPhone)).getText().toString());
        edit.findViewById(R.id.tvOrderType1).performClick();
        // The type choices appear in a PopupWindow, and findText searches its content for the
        // option text.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JfdhTest.findText(pop, "维修报废").performClick();
        tapCell(edit.findViewById(R.id.gvOrderEdit), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        takePhoto(edit, new byte[]{1, 2, 3});
        ((EditText) edit.findViewById(R.id.etOrderAddress)).setText("绿洲花园3号楼");
        ((EditText) edit.findViewById(R.id.etOrderdetail)).setText("电梯按钮失灵&异响");
        // The '&' in the description must reach the saved order unchanged, as asserted below.
        edit.findViewById(R.id.btnOrderCommit).performClick();

        assertTrue(Stand.waitFor(edit::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful commit, the edit screen finishes and starts OrderListActivity.
        Intent list = next(edit);
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        // The new order is taken to be the last row of workOrders.
        JsonObject saved = (JsonObject) server.table("workOrders").get(server.table("workOrders").size() - 1);
        assertEquals("维修报废", saved.get("typeName").getAsString());
        assertEquals("电梯按钮失灵&异响", saved.get("description").getAsString());
        String url = saved.get("userImgurl").getAsString();
        // userImgurl is the server's base URL followed by the file key: if url() is n characters
        // long, the key is everything from character n on, and server.files must hold the uploaded
        // bytes under it.
        assertArrayEquals(new byte[]{1, 2, 3}, server.files.get(url.substring(server.url().length())));

        // Opened from the intent the edit screen started; the first tab must list the new order
        // and GD901 but not GD902.
        OrderListActivity records = Robolectric.buildActivity(OrderListActivity.class, list).setup().get();
        assertTrue(Stand.waitFor(() -> texts(records).contains(saved.get("orderNo").getAsString())));
        assertTrue(texts(records).contains("GD901"));
        assertFalse(texts(records).contains("GD902"));
    }

    @Test
    public void commitTappedAgainDuringTheUploadSavesOneOrder() throws Exception {
        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class).setup().get();
        edit.findViewById(R.id.tvOrderType1).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        JfdhTest.findText(pop, "故障报修").performClick();
        tapCell(edit.findViewById(R.id.gvOrderEdit), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        takePhoto(edit, new byte[]{4});
        // The second tap only counts if the button is still enabled; the table growing from 3 to
        // exactly 4 rows shows one order was saved.
        tap(edit.findViewById(R.id.btnOrderCommit));
        tap(edit.findViewById(R.id.btnOrderCommit));
        assertTrue(Stand.waitFor(edit::isFinishing));
        // Settling after the screen finishes lets any second upload reply land before the rows are
        // counted.
        settle(1000);
        assertEquals(4, server.table("workOrders").size());
    }

    @Test
    public void aTabWithMorePagesPagesAgainAfterALastPage() throws Exception {
        // Ten copies of GD902, numbered GD950 to GD959, go to the same tab as GD902.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order("GD902").deepCopy();
            copy.addProperty("orderNo", "GD95" + i);
            server.table("workOrders").add(copy);
        }
        OrderListActivity records = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        PullToRefreshListView list = records.findViewById(R.id.orderListview);
        assertTrue(Stand.waitFor(() -> texts(records).contains("GD901")));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        ((TabLayout) records.findViewById(R.id.tabOrderList)).getTabAt(1).select();
        assertTrue(Stand.waitFor(() -> !texts(records).contains("GD901")));
        // The first tab only refreshes from the start, while the second, with the added orders,
        // allows BOTH, so it can also be pulled from its end.
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
    }

    @Test
    public void handledOrderIsRatedFromItsDetail() throws Exception {
        OrderListActivity records = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ((TabLayout) records.findViewById(R.id.tabOrderList)).getTabAt(1).select();
        assertTrue(Stand.waitFor(() -> texts(records).contains("GD902") && !texts(records).contains("GD901")));
        ListView lv = ((PullToRefreshListView) records.findViewById(R.id.orderListview)).getRefreshableView();
        // The list item at position 1 is clicked; the detail is expected to be opened with
        // showType 2.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        Intent intent = next(records);
        assertEquals(2, intent.getIntExtra("showType", 0));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertTrue(texts(detail).containsAll(java.util.Arrays.asList("单元门禁打不开", "已更换门禁读卡器", "满意")));
        View stars = detail.findViewById(R.id.cscv);
        // A star cell is the smaller of a fifth of the width and the full height: for 500 by 80
        // the cell is 80, and a touch at 3.5 cells (x = 280) lands in the fourth star, labelled 良好
        // and saved as userGrade 4.
        float cell = Math.min(stars.getWidth() / 5f, stars.getHeight());
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cell * 3.5f, 1, 0));
        assertTrue(texts(detail).contains("良好"));
        ((EditText) detail.findViewById(R.id.etUserFeedBack)).setText("修得快&态度好");
        detail.findViewById(R.id.btnOrderCommit).performClick();
        assertTrue(Stand.waitFor(detail::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Rating moves the order to status 3 and stores the grade and the feedback text exactly as
        // typed.
        assertEquals(3, order("GD902").get("status").getAsInt());
        assertEquals(4, order("GD902").get("userGrade").getAsInt());
        assertEquals("修得快&态度好", order("GD902").get("userFeedback").getAsString());

        // 已评分的工单只能查看
        OrderDetailActivity rated = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("showType", 3).putExtra("id", "903")).setup().get();
        // Order 903 is opened with showType 3 and must show its stored feedback with the commit
        // button hidden.
        assertTrue(Stand.waitFor(() -> texts(rated).contains("已换新桶")));
        assertEquals("处理及时", ((EditText) rated.findViewById(R.id.etUserFeedBack)).getText().toString());
        assertFalse(rated.findViewById(R.id.btnOrderCommit).isShown());
    }

    @Test
    public void ratingTappedWithoutADetailSendsNothing() throws Exception {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("showType", 2).putExtra("id", "999")).setup().get();
        settle(500);
        // id 999 matches no order, so no detail loads, and commit must leave the screen open.
        detail.findViewById(R.id.btnOrderCommit).performClick();
        assertFalse(detail.isFinishing());
    }

    @Test
    public void formNeedsAPhotoAndATypeAndAnEmptyStateShowsNoData() throws Exception {
        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class).setup().get();
        // The checks run photo first, then type: without a photo the toast asks for one, and with
        // a photo but no type it asks for the type.
        edit.findViewById(R.id.btnOrderCommit).performClick();
        assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());
        tapCell(edit.findViewById(R.id.gvOrderEdit), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTakePhoto).performClick();
        takePhoto(edit, new byte[]{7});
        edit.findViewById(R.id.btnOrderCommit).performClick();
        assertEquals("请选择工单类型", ShadowToast.getTextOfLatestToast());
        // Neither failed commit may save anything, so the table keeps its 3 starting rows.
        assertEquals(3, server.table("workOrders").size());

        // A user with no orders: the list must close its spinner and show the no-data label.
        JfdhTest.loginNewUser(server);
        OrderListActivity records = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertTrue(Stand.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertTrue(texts(records).contains("暂无数据"));
    }
}
