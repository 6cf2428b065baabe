/*
 * Drives the Zptf self-score screen: tapping stars in the rating rows, taking photos through
 * OrderTest's camera helpers, and submitting through a confirm dialog. The stub server stores the
 * score record and the uploaded files. setUp logs in, grants the camera and storage permissions
 * and builds the activity, so each test starts on a fresh screen with a session. The second test
 * checks the order of the submit guards: score first, then photo, with nothing recorded while
 * either is missing.
 */
package com.cylevio.iep.ui.homefragment;

import android.Manifest;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.homefragment.activity.Zptf;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.cylevio.iep.Stand.login;
import static com.cylevio.iep.ui.homefragment.OrderTest.takePhoto;
import static com.cylevio.iep.ui.homefragment.OrderTest.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Zptf (拍照评分): a self-score with photos becomes a score record. */
@RunWith(RobolectricTestRunner.class)
public class ZptfTest {
    private StubServer server;
    private Zptf zptf;

    private void tapStar(int row, int i) throws Exception {
        ((RadioGroup) zptf.findViewById(row)).getChildAt(i).performClick();
        // Settles after the star tap so the screen has updated its rows before the next check.
        Stand.waitFor(() -> true);
    }

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        login(server, "13800000001");
        // Permissions are granted before the activity is built so the photo action can open the
        // camera instead of requesting access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        zptf = Robolectric.buildActivity(Zptf.class).setup().get();
    }

    @Test
    public void scoreWithTwoPhotosIsRecorded() throws Exception {
        tapStar(R.id.radioGroup_personal_grade2, 2);
        // Tapping the third star of the second row leaves the first row at its fifth star. Five
        // plus three is the score of 8 checked after submit.
        assertTrue(((RadioButton) ((RadioGroup) zptf.findViewById(R.id.radioGroup_personal_grade1)).getChildAt(4)).isChecked());
        zptf.findViewById(R.id.linearLayoutPhoto_personal_grade).performClick();
        takePhoto(zptf, new byte[]{1});
        GridView grid = zptf.findViewById(R.id.gridView_personal_grade);
        assertTrue(grid.isShown());
        // After the first photo, cell 1 is the add cell, which opens the camera again.
        tapCell(grid, 1);
        takePhoto(zptf, new byte[]{2});
        // Two photos plus the add cell give three adapter entries.
        assertEquals(3, grid.getAdapter().getCount());

        zptf.findViewById(R.id.buttonSubmit_personal_grade).performClick();
        // Submitting asks for confirmation, and only the dialog's confirm button sends the score.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(Stand.waitFor(zptf::isFinishing));
        assertEquals("打分成功", ShadowToast.getTextOfLatestToast());
        JsonObject record = (JsonObject) server.table("scoreRecords").get(server.table("scoreRecords").size() - 1);
        assertEquals(8, record.get("score").getAsInt());
        String[] images = record.get("image").getAsString().split(",");
        assertEquals(2, images.length);
        // Image URLs are the server URL plus a file key. The first URL's file starts with byte 2,
        // so the second photo taken is listed first.
        assertEquals(2, server.files.get(images[0].substring(server.url().length()))[0]);
    }

    @Test
    public void submitNeedsAScoreAndAPhotoAndDeletingThePhotoBringsBackTheCamera() throws Exception {
        int records = server.table("scoreRecords").size();
        View submit = zptf.findViewById(R.id.buttonSubmit_personal_grade);
        submit.performClick();
        assertEquals("请先自评得分后再“提交打分”！", ShadowToast.getTextOfLatestToast());
        tapStar(R.id.radioGroup_personal_grade1, 0);
        submit.performClick();
        assertEquals("请拍照后再“提交打分”！", ShadowToast.getTextOfLatestToast());
        Stand.waitFor(() -> true);
        zptf.findViewById(R.id.linearLayoutPhoto_personal_grade).performClick();
        takePhoto(zptf, new byte[]{1});
        GridView grid = zptf.findViewById(R.id.gridView_personal_grade);
        // One photo and the add cell make two grid children.
        assertTrue(Stand.waitFor(() -> grid.getChildCount() == 2));
        // Closing the only photo hides the grid and brings back the photo button, so a submit is
        // refused again for lack of a photo.
        grid.getChildAt(0).findViewById(R.id.tvClose).performClick();
        assertFalse(grid.isShown());
        assertTrue(zptf.findViewById(R.id.linearLayoutPhoto_personal_grade).isShown());
        Stand.waitFor(() -> true);
        submit.performClick();
        assertEquals("请拍照后再“提交打分”！", ShadowToast.getTextOfLatestToast());
        assertEquals(records, server.table("scoreRecords").size());
    }
}
