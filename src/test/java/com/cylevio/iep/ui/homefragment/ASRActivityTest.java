/*
 * Exercises the rubbish-lookup screen under Robolectric against a stub server: text search, the
 * voice dialog, the type guide buttons and the camera permission gate. Before each test, setUp
 * takes a fresh server from Stand and a set-up ASRActivity whose search box the tests fill.
 * popup() turns the latest dialog's image into a drawable id, so a result can be compared with an
 * R.drawable constant. Voice input comes from the iep.speech system property, which tearDown
 * clears so a phrase set in one test cannot reach the next.
 */
package com.cylevio.iep.ui.homefragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.MipcaActivityCaptureJd;
import com.cylevio.iep.ui.homefragment.activity.ASRActivity;
import com.cylevio.iep.ui.homefragment.activity.RubbishTypeActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.locks.LockSupport;

import stubserver.StubServer;

import static com.cylevio.iep.ui.homefragment.HomeTest.click;
import static com.cylevio.iep.ui.homefragment.JfdhTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ASRActivityTest {
    private StubServer server;
    private Application app;
    private ActivityController<ASRActivity> controller;
    private ASRActivity activity;
    private EditText search;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById runs.
        controller = Robolectric.buildActivity(ASRActivity.class).setup();
        activity = controller.get();
        search = activity.findViewById(R.id.search);
    }

    @After
    public void tearDown() {
        System.clearProperty("iep.speech");
    }

    /** The picture of the latest recognition popup, 0 when the latest dialog is another. */
    private static int popup() {
        // Only the most recent dialog is inspected, so a result popup still open underneath a
        // newer dialog is not seen.
        Dialog d = ShadowDialog.getLatestDialog();
        ImageView iv = d == null ? null : d.findViewById(R.id.ivImage);
        // getCreatedFromResId yields the resource id the drawable was loaded from; 0 also covers a
        // dialog that has no ivImage.
        return iv == null ? 0 : shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private void searchFor(String text) {
        search.setText(text);
        // HomeTest.click idles the main looper after the click, so work the click handler posted
        // has run when searchFor returns.
        click(activity.findViewById(R.id.btn_Search));
    }

    @Test
    public void textSearchShowsTheType() throws Exception {
        searchFor("电池");
        // The two searches expect different images, pop_type4 then pop_type5, so the popup has to
        // reflect each reply in turn.
        assertTrue(Stand.waitFor(() -> popup() == R.drawable.pop_type4));
        searchFor("火星石");
        assertTrue(Stand.waitFor(() -> popup() == R.drawable.pop_type5));
    }

    @Test
    public void emptySearchAsksForInput() throws Exception {
        searchFor("");
        // The empty string is asserted straight after the click, while the single space is awaited
        // and expects a different message.
        assertEquals("要先输入才能搜索噢！", ShadowToast.getTextOfLatestToast());
        searchFor(" ");
        assertTrue(Stand.waitFor(() -> "请输入要查询的垃圾名称".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void failedSearchIsShownAndALeftOneShowsNothing() throws Exception {
        // 回复晚到：页面已关闭
        server.route("/api/1.0/project/imageRecognition/discern", req -> {
            // The handler sleeps half a second before replying, so the reply comes back after the
            // activity is destroyed below.
            LockSupport.parkNanos(500_000_000L);
            return new JsonArray();
        });
        search.setText("电池");
        // performClick without idling leaves the request in flight while the next line tears the
        // activity down.
        activity.findViewById(R.id.btn_Search).performClick();
        controller.pause().stop().destroy();
        // settle gives the late reply time to arrive; a popup() of 0 means no result dialog was
        // raised for the destroyed screen.
        settle(1000);
        assertEquals(0, popup());

        // With the server stopped the search fails; the test only requires some toast with text,
        // not particular wording.
        server.stop();
        // A new activity is needed because the old one is destroyed, and search is reassigned so
        // searchFor types into the new screen.
        activity = Robolectric.buildActivity(ASRActivity.class).setup().get();
        search = activity.findViewById(R.id.search);
        searchFor("电池");
        assertTrue(Stand.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceSearchShowsTheSpokenType() throws Exception {
        click(activity.findViewById(R.id.voiceSearch));
        Dialog voice = ShadowDialog.getLatestDialog();
        assertTrue(voice.isShowing());
        // 没有识别结果：对话框关闭，不查询
        voice.findViewById(R.id.voice).performLongClick();
        // With iep.speech unset, the long press yields no phrase, the dialog closes and popup()
        // stays 0.
        assertTrue(Stand.waitFor(() -> !voice.isShowing()));
        assertEquals(0, popup());

        System.setProperty("iep.speech", "果皮是什么垃圾");
        click(activity.findViewById(R.id.voiceSearch));
        // The long press goes to the dialog object captured after the first click, and the final
        // assertion checks that same object is closed.
        voice.findViewById(R.id.voice).performLongClick();
        assertTrue(Stand.waitFor(() -> popup() == R.drawable.pop_type2));
        assertFalse(voice.isShowing());
    }

    @Test
    public void typeButtonsOpenTheirGuide() throws Exception {
        click(activity.findViewById(R.id.btn_harmful));
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("有害垃圾", intent.getStringExtra("type"));
        // Building the guide from the captured intent gives it the same type extra that the button
        // set.
        RubbishTypeActivity type = Robolectric.buildActivity(RubbishTypeActivity.class, intent).setup().get();
        assertEquals("有害垃圾", ((TextView) type.findViewById(R.id.tvType)).getText().toString());
        click(type.findViewById(R.id.back));
        assertTrue(type.isFinishing());
        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanNeedsTheCamera() throws Exception {
        click(activity.findViewById(R.id.arSearch));
        // The first tap, before the camera grant, records a permission request with this code.
        assertEquals(36865, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Once CAMERA is granted, the same button starts the scanner screen.
        click(activity.findViewById(R.id.arSearch));
        assertEquals(MipcaActivityCaptureJd.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
