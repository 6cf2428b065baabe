/*
 * Robolectric tests for the merchant's deduction screen. A merchant login fetches a household's
 * account by its code through UserApi and passes it to UCoinDeleteActivity; the test then types an
 * amount and confirms in a dialog. The mode extra chooses between coins and points. The checks
 * cover the screen's own limits, the server refusing when the balance dropped after the scan, and
 * the record the household sees later.
 */
package com.cylevio.iep.ui.minefragment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.bean.UserDetailsByHouseCodeInfo;
import com.cylevio.iep.ui.minefragment.activity.IntegralDetailsActivity;
import com.cylevio.iep.ui.minefragment.activity.UCoinDeleteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A merchant deducts eco-coins or points after scanning a household's code. */
@RunWith(RobolectricTestRunner.class)
public class CoinTest {
    private StubServer server;
    /**
     * The confirm dialog from the latest confirm() call, kept so a test can inspect it after the
     * toast.
     */
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        // the merchant; the household scanned is user 1's
        Screens.login(server, "9", "13900000009");
    }

    /** The household's account as the scanner fetches it, handed to the deduction screen. */
    private UCoinDeleteActivity deduct(String mode) throws Exception {
        // A one-slot array, so the anonymous listener can hand its result back to this method.
        UserDetailsByHouseCodeInfo[] info = new UserDetailsByHouseCodeInfo[1];
        UserApi.get().getUserDetailsByHouseCode(RuntimeEnvironment.getApplication(), "310115001001001101", new ApiConfig.ApiRequestListener<UserDetailsByHouseCodeInfo>() {
            @Override
            public void onSuccess(String msg, UserDetailsByHouseCodeInfo data) {
                info[0] = data;
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        // The request completes asynchronously; onFailure leaves the slot null, so the wait fails
        // the test instead of opening the screen with no account.
        assertTrue(Stand.waitFor(() -> info[0] != null));
        // The mode name is itself the boolean extra key, either "deleteCoin" or "deletePoint".
        return Screens.open(UCoinDeleteActivity.class, new Intent().putExtra("UCoinDeleteActivity", info[0])
                .putExtra("usercode", "310115001001001101").putExtra(mode, true));
    }

    /**
     * Types the amount, taps confirm, then returns the toast reported for the dialog's confirm
     * button.
     */
    private String confirm(UCoinDeleteActivity a, String num) throws Exception {
        ((EditText) a.findViewById(R.id.etDeleteNum)).setText(num);
        a.findViewById(R.id.llAffirm).performClick();
        dialog = ShadowDialog.getLatestDialog();
        return Screens.toast(dialog.findViewById(R.id.buttonConfirm));
    }

    private int account(String field) {
        // Reads the balance for user 1 straight from the users table, not from the screen.
        return server.find("users", "userId", "1").get(field).getAsInt();
    }

    @Test
    public void deductsCoinsAndRecordsIt() throws Exception {
        UCoinDeleteActivity a = deduct("deleteCoin");
        assertTrue(Screens.shows(a, "商户环保币"));
        assertTrue(Screens.shows(a, "总环保币数：50"));
        assertTrue(Screens.shows(a, "户主：张三"));
        ((EditText) a.findViewById(R.id.etRemarks)).setText("买菜");
        // Deducting 10 from 50 leaves 40 on the server, and the screen finishes.
        assertEquals("扣除成功", confirm(a, "10"));
        assertTrue(a.isFinishing());
        assertEquals(40, account("amount"));

        // As the household, point_type 1 lists the deduction with its remark and -10.
        Screens.login(server, "1", "13800000001");
        IntegralDetailsActivity coins = Screens.open(IntegralDetailsActivity.class, new Intent().putExtra("point_type", 1));
        assertTrue(Screens.shows(coins, "商户扣除：买菜"));
        assertTrue(Screens.shows(coins, "-10"));
    }

    @Test
    public void refusesAnAmountBeyondAnyAccountAsTooMuch() throws Exception {
        UCoinDeleteActivity a = deduct("deletePoint");
        ((EditText) a.findViewById(R.id.etDeleteNum)).setText("99999999999");
        // An eleven-digit amount, beyond the range of a Java int, gets the same
        // insufficient-balance toast.
        assertEquals("该用户积分数不足！", Screens.toast(a.findViewById(R.id.llAffirm)));
    }

    @Test
    public void refusesAnEmptyAmountAndMoreThanTheAccountHolds() throws Exception {
        UCoinDeleteActivity a = deduct("deletePoint");
        // An empty amount is caught before the balance is checked.
        assertEquals("请输入要扣除的积分数！", Screens.toast(a.findViewById(R.id.llAffirm)));
        ((EditText) a.findViewById(R.id.etDeleteNum)).setText("1300");
        // 1300 is refused by the screen against the balance it received; this message ends with ！.
        assertEquals("该用户积分数不足！", Screens.toast(a.findViewById(R.id.llAffirm)));

        // spent elsewhere since the scan: the server refuses too
        server.find("users", "userId", "1").addProperty("points", 5);
        // The server's message lacks the trailing ！, which tells it apart from the screen's own
        // check. The dialog stays open and enabled, the screen stays, and the 5 points are
        // untouched.
        assertEquals("该用户积分数不足", confirm(a, "10"));
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.llDialog).isEnabled());
        assertFalse(a.isFinishing());
        assertEquals(5, account("points"));
    }
}
