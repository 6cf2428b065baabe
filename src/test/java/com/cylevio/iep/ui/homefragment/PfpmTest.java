/*
 * Drives the Pfpm ranking screen under Robolectric against the stub server. Each test seeds score
 * rows or a login, builds the activity, and then reads its RecyclerView, date label and toasts.
 * The score and click helpers share the server set in setUp and the month string, so seeded scores
 * fall in the month the screen opens on. Switching to year mode and paging with last and next
 * changes which period is listed.
 */
package com.cylevio.iep.ui.homefragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.homefragment.activity.Pfpm;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubserver.StubServer;

import static com.cylevio.iep.Stand.login;
import static com.cylevio.iep.ui.homefragment.JfdhTest.settle;
import static com.cylevio.iep.ui.homefragment.JfdhTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Pfpm (评分排名): the area's ranking by month or year. */
@RunWith(RobolectricTestRunner.class)
public class PfpmTest {
    private StubServer server;
    /**
     * The current month as yyyy-MM, the form the date label shows on open. It serves both as the
     * expected label text and as the prefix of every seeded score date.
     */
    private final String month = new SimpleDateFormat("yyyy-MM").format(new Date());

    private void score(String userId, int score) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("score", score);
        // Dating each seeded score on the first day of the current month puts it inside the period
        // the screen loads first.
        r.addProperty("createDate", month + "-01 08:00:00");
        server.table("scoreRecords").add(r);
    }

    private void click(Pfpm pfpm, int id) throws Exception {
        pfpm.findViewById(id).performClick();
        // The always-true wait is the settle step that follows every click here, so the click's
        // queued work can run before the next assertion reads the views.
        Stand.waitFor(() -> true);
    }

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
    }

    @Test
    public void rankingOfTheAreaByMonthAndYear() throws Exception {
        login(server, "13800000001");
        score("1", 8);
        score("1", 6);
        score("2", 9);
        Pfpm pfpm = Robolectric.buildActivity(Pfpm.class).setup().get();
        RecyclerView rv = pfpm.findViewById(R.id.rv);
        // User "1" scores 8 and 6, which average 7.0, and user "2" scores 9. The list therefore
        // holds two rows, with the 9.0 entry ranked "1" and the 7.0 entry ranked "2", and the
        // texts check matches those ranks, accounts and averages.
        assertTrue(Stand.waitFor(() -> rv.getChildCount() == 2));
        assertTrue(texts(pfpm).containsAll(Arrays.asList(month, "绿洲花园", "1", "13800000002", "9.0", "2", "13800000001", "7.0")));

        TextView date = pfpm.findViewById(R.id.tv_date);
        // Year mode replaces the yyyy-MM label with the year alone, which is the first four
        // characters of month.
        click(pfpm, R.id.year);
        assertEquals(month.substring(0, 4), date.getText().toString());
        // Steps back one year per click until the label reads 2024, pausing after each step so the
        // reload for that year finishes.
        while (!date.getText().toString().equals("2024")) {
            click(pfpm, R.id.last);
            settle(500);
        }
        // 种子数据：2024年5月的12次得分，平均 8.1
        assertTrue(Stand.waitFor(() -> texts(pfpm).contains("8.1") && rv.getChildCount() == 1));
        assertTrue(texts(pfpm).contains("12"));
        click(pfpm, R.id.next);
        // In year mode, next advances by a whole year, so from 2024 the label reads 2025.
        assertEquals("2025", date.getText().toString());
    }

    @Test
    public void monthsRollOverTheYear() throws Exception {
        // No login is needed here because only the label arithmetic is checked, with the label
        // text set directly before the clicks.
        Pfpm pfpm = Robolectric.buildActivity(Pfpm.class).setup().get();
        TextView date = pfpm.findViewById(R.id.tv_date);
        date.setText("2024-01");
        click(pfpm, R.id.last);
        // 2024-01 minus one month crosses back into the previous year as 2023-12. Two next clicks
        // then give 2024-01 and 2024-02, and 2024-12 plus one gives 2025-01.
        assertEquals("2023-12", date.getText().toString());
        click(pfpm, R.id.next);
        click(pfpm, R.id.next);
        assertEquals("2024-02", date.getText().toString());
        date.setText("2024-12");
        click(pfpm, R.id.next);
        assertEquals("2025-01", date.getText().toString());
    }

    @Test
    public void withoutAnAreaTheListIsEmptyAndWithoutALoginTheLookupFails() throws Exception {
        // The newly logged-in user is one the screen finds no area for, so the background
        // placeholder is shown and the list stays empty even though a score row exists.
        JfdhTest.loginNewUser(server);
        score("9", 10);
        Pfpm pfpm = Robolectric.buildActivity(Pfpm.class).setup().get();
        assertTrue(Stand.waitFor(() -> pfpm.findViewById(R.id.background).isShown()));
        assertEquals(0, ((RecyclerView) pfpm.findViewById(R.id.rv)).getChildCount());

        // Clearing UserState removes the stored login, so the next Pfpm has no session and its
        // lookup ends in a toast.
        pfpm.getSharedPreferences("UserState", 0).edit().clear().commit();
        Pfpm anonymous = Robolectric.buildActivity(Pfpm.class).setup().get();
        assertTrue(Stand.waitFor(() -> ShadowToast.getLatestToast() != null));
        // Waits past the toast so that any later view change has happened before the background is
        // checked.
        settle(1500);
        assertFalse(anonymous.findViewById(R.id.background).isShown());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
