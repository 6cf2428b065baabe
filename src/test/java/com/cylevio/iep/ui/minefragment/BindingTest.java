/*
 * Robolectric tests drive the household-binding screens against the server from Stand.server().
 * Each screen is opened with the Intent that the previous screen started, and results are fed back
 * with receiveResult, so the calling screen reacts as if its child had finished. Helpers find
 * server table rows by two fields, rebuild a binding-info screen from a residents row, type into
 * fields, and climb from a text view to the list row that holds it. Every test logs in as one user
 * through Screens.login first, then checks both the visible text and the server tables after each
 * action.
 */
package com.cylevio.iep.ui.minefragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.HouseholdInfo;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.ui.minefragment.activity.binduser.AddressChoiceRoomActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.BindingInfoActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.BindingListActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.CheckIdentityAttestationListActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.MembersApplyOfCheckActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.ResidentBindingActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.ResidentUnbindActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.UndeterminedActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 绑定住户: binding a household, members, applications, appeals, unbinding, and a school's attestations. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * Reassigned from Stand.server() before every test; row() and the table assertions read from
     * it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
    }

    /**
     * Scans the table in order and returns the first row whose two fields both match as strings,
     * or null if none does; the tests use that null to prove a row was removed. Rows are not
     * skipped when a field is missing, so every row checked before the match must carry both
     * fields, or getAsString fails on the absent member.
     */
    private JsonObject row(String table, String k1, String v1, String k2, String v2) {
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(k1).getAsString().equals(v1) && o.get(k2).getAsString().equals(v2)) return o;
        }
        return null;
    }

    /**
     * Deserialises the matching residents row straight into UserBindInfo, so the extra carries
     * exactly the fields the server holds; type is passed through unchanged and selects the
     * screen's mode.
     */
    private BindingInfoActivity info(int type, String residentId, String userId) {
        UserBindInfo b = new Gson().fromJson(row("residents", "id", residentId, "userId", userId), UserBindInfo.class);
        return Screens.open(BindingInfoActivity.class, new Intent().putExtra("type", type).putExtra("UserBindInfo", b));
    }

    /**
     * The id must name an EditText or the cast fails; the text is set directly, without key
     * events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The row (its root) that shows this text. */
    private static View rowOf(Activity a, String text) throws Exception {
        // Fails with the text itself as the message when the screen doesn't show it, before any
        // parent walking starts.
        assertTrue(text, Screens.shows(a, text));
        View v = Screens.view(a.getWindow().getDecorView(), text);
        while (v.findViewById(R.id.btnAgree) == null && v.findViewById(R.id.btnDelete) == null) v = (View) v.getParent();
        return v;
    }

    /** The binding screen after the address screen handed back a household. */
    private ResidentBindingActivity chosen(String id) throws Exception {
        // Skips the address screen: clicking the address field starts the chooser, then a
        // household built from JSON is handed back.
        ResidentBindingActivity b = Screens.open(ResidentBindingActivity.class, new Intent());
        b.findViewById(R.id.tvAddress).performClick();
        // The room suffix is the id's third character, so "502" gives 绿洲花园1号楼1单元102室, matching the
        // name the server uses for that household.
        HouseholdInfo.ListBean h = new Gson().fromJson("{\"id\":\"" + id + "\",\"fullName\":\"绿洲花园1号楼1单元10" + id.charAt(2) + "室\"}", HouseholdInfo.ListBean.class);
        // receiveResult must be given the Intent that was actually started, which is why it is
        // taken after the click.
        shadowOf(b).receiveResult(Screens.started(b), Activity.RESULT_OK, new Intent().putExtra("HouseHold", h));
        return b;
    }

    @Test
    public void bindsAFreeHouseholdChosenByAreaOrFoundBySearch() throws Exception {
        Screens.login(server, "1", "13800000001");
        ResidentBindingActivity b = Screens.open(ResidentBindingActivity.class, new Intent());
        // Submitting before any address is chosen fails on the address check first.
        assertEquals("请选择住址！", Screens.toast(b.findViewById(R.id.btnBinding)));
        b.findViewById(R.id.tvAddress).performClick();
        // Kept so the chooser's result can later be delivered against this same request.
        Intent pick = Screens.started(b);
        // A copy of the started Intent gives the chooser the same extras the binding screen sent.
        AddressChoiceRoomActivity c = Screens.open(AddressChoiceRoomActivity.class, new Intent(pick));
        assertTrue(Screens.shows(c, "1号楼"));
        assertEquals("请输入搜索内容！", Screens.toast(c.findViewById(R.id.btnSearch)));
        // Searching by the owner's name finds the owned room, and the owner is listed with the
        // name masked.
        type(c, R.id.edtSearchContent, "李四");
        c.findViewById(R.id.btnSearch).performClick();
        assertTrue(Screens.shows(c, "绿洲花园1号楼1单元102室"));
        assertTrue(Screens.shows(c, "李*"));

        // Tapping the building crumb leaves the search results for the area lists, then building
        // and unit drill down to the rooms.
        c.findViewById(R.id.llridgepole).performClick();
        Screens.click(c, "1号楼");
        Screens.click(c, "1单元");
        assertTrue(Screens.shows(c, "绿洲花园1号楼1单元101室"));
        Screens.click(c, "绿洲花园1号楼1单元103室");
        // Picking a room finishes the chooser with RESULT_OK; its result Intent is what gets
        // relayed to the binding screen below.
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

        shadowOf(b).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertTrue(Screens.shows(b, "绿洲花园1号楼1单元103室"));
        // With an address set, the name is the next required field.
        assertEquals("请输入姓名！", Screens.toast(b.findViewById(R.id.btnBinding)));
        type(b, R.id.etName, "张三");
        assertEquals("绑定成功", Screens.toast(b.findViewById(R.id.btnBinding)));
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        // Room 103 is household 503 on the server; binding it adds a residents row for user 1 with
        // manager "0".
        assertEquals("0", row("residents", "id", "503", "userId", "1").get("manager").getAsString());
    }

    @Test
    public void secondLevelCrumbTappedBeforeThereIsOneKeepsTheFirstLevel() throws Exception {
        Screens.login(server, "1", "13800000001");
        AddressChoiceRoomActivity c = Screens.open(AddressChoiceRoomActivity.class, new Intent());
        assertTrue(Screens.shows(c, "1号楼"));
        c.findViewById(R.id.llunit).performClick();
        assertTrue(Screens.shows(c, "1号楼"));
    }

    @Test
    public void anOwnedHouseholdTakesAnApplicationOrAnAppealAndBothCanBeWithdrawn() throws Exception {
        Screens.login(server, "1", "13800000001");
        // Household 502 already has an owner, so binding shows the owner's masked name and phone
        // instead of succeeding.
        ResidentBindingActivity b = chosen("502");
        type(b, R.id.etName, "张三");
        b.findViewById(R.id.btnBinding).performClick();
        assertTrue(Screens.shows(b, "该住户已被绑定\n户主：李*  138****0002"));
        // Applying to join stores a quarters row in state 1; its id is needed later to withdraw
        // it.
        assertEquals("申请已提交，等待户主审核", Screens.toast(b.findViewById(R.id.btnApply)));
        JsonObject apply = row("quarters", "residentId", "502", "userId", "1");
        assertEquals(1, apply.get("residentQuartersState").getAsInt());

        // A fresh binding screen for the same owned household, this time taking the appeal path.
        b = chosen("502");
        type(b, R.id.etName, "张三");
        b.findViewById(R.id.btnBinding).performClick();
        assertTrue(Screens.shows(b, "申诉"));
        assertEquals("请输入申诉理由！", Screens.toast(b.findViewById(R.id.btnAppeal)));
        type(b, R.id.etRemarks, "房子是我买的");
        assertEquals("申诉已提交", Screens.toast(b.findViewById(R.id.btnAppeal)));
        JsonObject appeal = row("appeals", "residentId", "502", "userId", "1");
        // The appeal records the current owner's name as the server holds it, not anything that
        // was typed.
        assertEquals("李四", appeal.get("originalResidentName").getAsString());

        // With type 0 and the appeal id, the screen offers withdrawing the appeal and shows the
        // applicant's phone masked.
        UndeterminedActivity u = Screens.open(UndeterminedActivity.class, new Intent().putExtra("type", 0).putExtra("name", "张三")
                .putExtra("phone", "13800000001").putExtra("address", "绿洲花园1号楼1单元102室").putExtra("appealId", appeal.get("id").getAsString()));
        assertTrue(Screens.shows(u, "138****0001"));
        Screens.click(u, "取消申诉");
        // Withdrawing returns to the binding screen and empties the appeals table.
        assertEquals(ResidentBindingActivity.class.getName(), Screens.started(u).getComponent().getClassName());
        assertEquals(0, server.table("appeals").size());

        // Type 3 with the quarters row id offers withdrawing the application; afterwards that
        // quarters row is gone.
        u = Screens.open(UndeterminedActivity.class, new Intent().putExtra("type", 3).putExtra("residentQuartersId", apply.get("id").getAsString()));
        Screens.click(u, "取消入户");
        assertEquals(ResidentBindingActivity.class.getName(), Screens.started(u).getComponent().getClassName());
        assertNull(row("quarters", "residentId", "502", "userId", "1"));
    }

    @Test
    public void theOwnerDeletesApprovesAndAddsMembers() throws Exception {
        Screens.login(server, "2", "13800000002");
        // Type 1 lists the households this login owns; header is an image URL on the same server.
        BindingListActivity list = Screens.open(BindingListActivity.class, new Intent().putExtra("type", 1).putExtra("header", server.url() + "/img/h.png"));
        assertTrue(Screens.shows(list, "绿洲花园1号楼1单元102室"));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.pullToRefreshBindingList)).getRefreshableView();
        // Position 1 skips the header view that the pull-to-refresh list adds, so it is the first
        // household.
        lv.performItemClick(null, 1, 1);
        BindingInfoActivity info = Screens.open(BindingInfoActivity.class, Screens.started(list));
        assertTrue(Screens.shows(info, "户主"));
        assertTrue(Screens.shows(info, "申请解绑"));
        // only the members' rows can be deleted
        assertEquals(View.GONE, rowOf(info, "李四").findViewById(R.id.btnDelete).getVisibility());
        assertEquals(View.VISIBLE, rowOf(info, "王五").findViewById(R.id.btnDelete).getVisibility());

        // Deleting asks for confirmation in a dialog; the row disappears asynchronously, so the
        // check polls before looking at the table.
        rowOf(info, "王五").findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonConfirm).performClick();
        assertTrue(Stand.waitFor(() -> !Stand.texts(info.getWindow().getDecorView()).contains("王五")));
        assertNull(row("residents", "id", "502", "userId", "3"));

        Screens.click(info, "查看申请");
        MembersApplyOfCheckActivity check = Screens.open(MembersApplyOfCheckActivity.class, Screens.started(info));
        // Agreeing removes the application from the pending list, and the new member then appears
        // on the still-open info screen.
        assertEquals("已同意入户", Screens.toast(rowOf(check, "孙七").findViewById(R.id.btnAgree)));
        assertFalse(Stand.texts(check.getWindow().getDecorView()).contains("孙七"));
        assertTrue(Screens.shows(info, "孙七"));

        Screens.click(info, "添加成员");
        // Kept so the add screen's result code can be relayed back to the info screen.
        Intent add = Screens.started(info);
        ResidentBindingActivity b = Screens.open(ResidentBindingActivity.class, add);
        // Started from the info screen, the binding screen is in add-member mode, which also
        // requires a phone.
        assertTrue(Screens.shows(b, "添加成员"));
        type(b, R.id.etName, "张三");
        assertEquals("请输入成员手机号！", Screens.toast(b.findViewById(R.id.btnBinding)));
        type(b, R.id.etPhone, "13800000001");
        assertEquals("添加成功", Screens.toast(b.findViewById(R.id.btnBinding)));
        // Relaying the add screen's result code makes the info screen list the new member.
        shadowOf(info).receiveResult(add, shadowOf(b).getResultCode(), null);
        assertTrue(Screens.shows(info, "张三"));
        // The added member joins household 502 with manager "0".
        assertEquals("0", row("residents", "id", "502", "userId", "1").get("manager").getAsString());
    }

    @Test
    public void theOwnerAsksToUnbindAndWithdrawsIt() throws Exception {
        Screens.login(server, "2", "13800000002");
        // Type 1 on the owner's residents row opens the owner's view, which offers unbinding.
        BindingInfoActivity info = info(1, "502", "2");
        Screens.click(info, "申请解绑");
        Intent ask = Screens.started(info);
        ResidentUnbindActivity un = Screens.open(ResidentUnbindActivity.class, ask);
        assertEquals("请输入解绑原因！", Screens.toast(un.findViewById(R.id.btnSubmit)));
        type(un, R.id.etDescription, "搬家");
        assertEquals("解绑申请已提交", Screens.toast(un.findViewById(R.id.btnSubmit)));
        // Relaying the submitted request's result finishes the info screen.
        shadowOf(info).receiveResult(ask, shadowOf(un).getResultCode(), null);
        assertTrue(info.isFinishing());

        // A fresh info screen shows the pending request as 审核中; tapping it opens the pending view.
        BindingInfoActivity again = info(1, "502", "2");
        Screens.click(again, "审核中");
        UndeterminedActivity u = Screens.open(UndeterminedActivity.class, Screens.started(again));
        // Cancelling restores 申请解绑 on the info screen and leaves the cancels table empty.
        assertEquals("已取消解绑", Screens.toast(u.findViewById(R.id.btnCancel)));
        assertTrue(Screens.shows(again, "申请解绑"));
        assertEquals(0, server.table("cancels").size());
    }

    @Test
    public void aSchoolManagerSeesItsPeopleAndReviewsAttestations() throws Exception {
        Screens.login(server, "1", "13800000001");
        // Type 2 on residents row 701 lists the people linked to it with their roles.
        BindingInfoActivity info = info(2, "701", "1");
        assertTrue(Screens.shows(info, "赵六"));
        assertTrue(Screens.shows(info, "学生"));
        Screens.click(info, "查看认证人员名单");
        CheckIdentityAttestationListActivity check = Screens.open(CheckIdentityAttestationListActivity.class, Screens.started(info));
        // Approving one attestation and rejecting the other empties the list. Approval leaves a
        // residents row with manager 1 in that area; rejection leaves none.
        assertEquals("认证成功", Screens.toast(rowOf(check, "周八").findViewById(R.id.btnAgree)));
        assertEquals("已驳回", Screens.toast(rowOf(check, "吴九").findViewById(R.id.btnDisagree)));
        assertTrue(Screens.shows(check, "暂无数据"));
        assertEquals(1, row("residents", "userName", "周八", "areaCode", "310115001").get("manager").getAsInt());
        assertNull(row("residents", "userName", "吴九", "areaCode", "310115001"));
    }

    @Test
    public void aMemberLeavesTheHouseholdOnce() throws Exception {
        Screens.login(server, "3", "13800000003");
        // Type 2 on member 3's row in household 502 offers leaving the household.
        BindingInfoActivity info = info(2, "502", "3");
        // Screens.view finds the button by its text; leaving finishes the screen and removes the
        // residents row.
        assertEquals("已退出该住户", Screens.toast(Screens.view(info.getWindow().getDecorView(), "退出本户")));
        assertTrue(info.isFinishing());
        assertNull(row("residents", "id", "502", "userId", "3"));
        // A second tap on the same screen is refused because the membership row no longer exists,
        // so leaving takes effect only once.
        assertEquals("您不是该住户成员", Screens.toast(Screens.view(info.getWindow().getDecorView(), "退出本户")));
    }
}
