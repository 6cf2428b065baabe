/*
 * Drives the address screens reached from the booking form: adding a new address and choosing it
 * for the booking, then editing, making default and deleting in the address list, and the checks
 * on empty fields. Each test starts from a fresh StubServer whose addresses table already holds an
 * address with id 601 for the logged-in user. Screens are chained by taking the next started
 * intent with BookingTest.next and building the target activity from it. Results are passed back
 * by hand with receiveResult, because Robolectric does not route them between activities.
 * Server-side effects are checked on the JsonObject rows the stub holds.
 */
package com.cylevio.iep.ui.communityfragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.UserAddressInfo;
import com.cylevio.iep.ui.communityfragment.booking.AddressEditActivity;
import com.cylevio.iep.ui.communityfragment.booking.AddressManageActivity;
import com.cylevio.iep.ui.communityfragment.booking.BookingSecond2Activity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.cylevio.iep.ui.communityfragment.BookingTest.next;
import static com.cylevio.iep.ui.communityfragment.BookingTest.openBooking;
import static com.cylevio.iep.ui.communityfragment.BookingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收货地址：预约页选择/新增地址，地址管理里编辑、设为默认、删除。 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Set anew in setUp for every test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        BookingTest.login(server);
    }

    /**
     * Each call is one save attempt: it fills all three fields and taps save, so empty strings
     * test the screen's validation.
     */
    private static void type(Activity a, String contacter, String tel, String address) {
        ((EditText) a.findViewById(R.id.etContacter)).setText(contacter);
        ((EditText) a.findViewById(R.id.etContactTel)).setText(tel);
        ((EditText) a.findViewById(R.id.etAddress)).setText(address);
        // Saving and any refusal happen inside the edit screen; callers check its toast or wait
        // for it to finish.
        a.findViewById(R.id.btnSave).performClick();
    }

    /**
     * The list loads from the server asynchronously, so this waits until exactly count rows are
     * there; the test fails if that does not happen within 10 s.
     */
    private static AddressManageActivity openManage(Intent intent, int count) throws Exception {
        AddressManageActivity m = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        ListView lv = m.findViewById(R.id.lvAddress);
        assertTrue(Stand.waitFor(() -> lv.getCount() == count));
        return m;
    }

    /** 地址列表第 position 行里 id 那个按钮 */
    private static void clickInRow(AddressManageActivity m, int position, int id) {
        ListView lv = m.findViewById(R.id.lvAddress);
        // The row is taken straight from the adapter with a null convertView instead of from the
        // ListView's children, so it works without the list ever being laid out.
        lv.getAdapter().getView(position, null, lv).findViewById(id).performClick();
    }

    @Test
    public void newAddressIsAddedAndChosenForTheBooking() throws Exception {
        BookingSecond2Activity b = openBooking();
        b.findViewById(R.id.relative_order_userMessage).performClick();
        Intent manageIntent = next(b);
        // One row: only the address the server starts with.
        AddressManageActivity m = openManage(manageIntent, 1);
        m.findViewById(R.id.btnAddAddress).performClick();
        Intent editIntent = next(m);
        // The EditOrAdd extra tells the edit screen it is creating a new address.
        assertEquals("Add", editIntent.getStringExtra("EditOrAdd"));
        AddressEditActivity e = Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
        // The & and + in the address must survive the request and come back unchanged, which is
        // checked on the booking form below.
        type(e, "李四", "13800000002", "阳光小区2号楼&3单元 A+B");
        assertTrue(Stand.waitFor(e::isFinishing));
        // A newly added address is stored as non-default, with sortField 0.
        assertEquals(0, server.find("addresses", "contacter", "李四").get("sortField").getAsInt());

        // Handing the list screen RESULT_OK for the edit request makes it reload, which brings the
        // count to 2.
        shadowOf(m).receiveResult(editIntent, Activity.RESULT_OK, null);
        ListView lv = m.findViewById(R.id.lvAddress);
        assertTrue(Stand.waitFor(() -> lv.getCount() == 2));
        // The new address is the second row; clicking it sets the list screen's result.
        lv.performItemClick(null, 1, 1);
        // The list screen's result intent is forwarded to the booking form, which shows the chosen
        // address.
        shadowOf(b).receiveResult(manageIntent, Activity.RESULT_OK, shadowOf(m).getResultIntent());
        assertEquals("李四", text(b, R.id.textView_order_name));
        assertEquals("阳光小区2号楼&3单元 A+B", text(b, R.id.textView_order_address));
        // The view textView_order_mr stays INVISIBLE because the chosen address is not the
        // default.
        assertEquals(View.INVISIBLE, b.findViewById(R.id.textView_order_mr).getVisibility());
    }

    @Test
    public void addressIsEditedMadeDefaultAndDeleted() throws Exception {
        // A second non-default address for userId 1 is put straight into the server table; the
        // test then watches this same object change as the app saves.
        JsonObject other = new JsonObject();
        other.addProperty("id", "602");
        other.addProperty("userId", "1");
        other.addProperty("contacter", "张三");
        other.addProperty("contacttel", "13800000001");
        other.addProperty("address", "公司");
        other.addProperty("sortField", 0);
        server.table("addresses").add(other);
        AddressManageActivity m = openManage(new Intent(), 2);

        // Row 1 is the address just added, listed after 601.
        clickInRow(m, 1, R.id.tvEdit);
        AddressEditActivity e = Robolectric.buildActivity(AddressEditActivity.class, next(m)).setup().get();
        assertEquals("公司", ((EditText) e.findViewById(R.id.etAddress)).getText().toString());
        type(e, "张三", "13800000001", "科技园1号&2号");
        // The stub updates this same object in place, so the wait can read it directly.
        assertTrue(Stand.waitFor(() -> "科技园1号&2号".equals(other.get("address").getAsString())));

        clickInRow(m, 1, R.id.tvDefault);
        // Only one address is default: 602 gets sortField 1 and 601 drops to 0.
        assertTrue(Stand.waitFor(() -> other.get("sortField").getAsInt() == 1));
        assertEquals(0, server.find("addresses", "id", "601").get("sortField").getAsInt());
        ListView lv = m.findViewById(R.id.lvAddress);
        // The list reloads with the default address first.
        assertTrue(Stand.waitFor(() -> "602".equals(((UserAddressInfo.userAddress) lv.getItemAtPosition(0)).getId())));

        clickInRow(m, 0, R.id.tvDelete);
        // Row 0 is now 602; deleting it leaves one row and removes it from the server.
        assertTrue(Stand.waitFor(() -> lv.getCount() == 1 && server.find("addresses", "id", "602") == null));
    }

    @Test
    public void withoutAddressTheBookingOffersToAddOneAndEmptyFieldsAreRefused() throws Exception {
        // With 601 removed, the user has no address at all.
        server.table("addresses").remove(server.find("addresses", "id", "601"));
        BookingSecond2Activity b = Robolectric.buildActivity(BookingSecond2Activity.class).setup().get();
        // The add-address entry appears only once the form has learned from the server that there
        // is no address.
        assertTrue(Stand.waitFor(() -> b.findViewById(R.id.relative_order_addaddress).getVisibility() == View.VISIBLE));
        b.findViewById(R.id.relative_order_addaddress).performClick();
        AddressEditActivity e = Robolectric.buildActivity(AddressEditActivity.class, next(b)).setup().get();
        // Fields are checked in order: contact, phone, address, each refusal with its own toast.
        type(e, "", "13800000001", "阳光小区");
        assertEquals("请输入联系人！", ShadowToast.getTextOfLatestToast());
        type(e, "李四", "", "阳光小区");
        assertEquals("请输入联系电话！", ShadowToast.getTextOfLatestToast());
        type(e, "李四", "13800000002", "");
        assertEquals("请输入详细地址！", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts stored an address.
        assertEquals(0, server.table("addresses").size());
    }
}
