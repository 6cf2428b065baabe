/*
 * Runs the quiz screens reached from Jxfw against a StubServer, with account 13800000001 logged in
 * and starting at 1200 points. Each answer is chosen by looking up the shown question in the
 * server's questions table. The test then checks the result text and the user's points: plus 10
 * for a right answer, no change otherwise. The daily-question test also checks the accountDetails
 * row written for the reward and that a second visit on the same day is turned away.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fuli;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.homefragment.activity.Jxfw;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 全部服务 → 答题 / 赚积分：答对送积分，答错显示正确答案；今天的题每天一次。 */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionsTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        user = Stand.login(server, "13800000001");
    }

    private static void click(View v) {
        v.performClick();
        // The main looper is idled after each tap, so work posted by the click runs before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the right or a wrong option of the shown question, by the answer in the stand-in's bank. */
    private void choose(AnswerQuestionsActivity screen, boolean right) throws Exception {
        RadioGroup options = screen.findViewById(R.id.rgOptions);
        // Four options and an enabled submit button mean a question has been loaded.
        assertTrue(Stand.waitFor(() -> options.getChildCount() == 4 && screen.findViewById(R.id.btnSubmit).isEnabled()));
        String content = ((TextView) screen.findViewById(R.id.tvQuestion)).getText().toString();
        String answer = server.find("questions", "content", content).get("answer").getAsString();
        for (int i = 0; i < 4; i++) {
            TextView option = (TextView) options.getChildAt(i);
            // The stored answer is matched against each option's prefix. With answer B, the right
            // choice is the option starting "B.", and the wrong one is the first option that does
            // not.
            if (option.getText().toString().startsWith(answer + ".") == right) {
                click(option);
                // Only one option is tapped, and submit follows whatever was picked.
                break;
            }
        }
        click(screen.findViewById(R.id.btnSubmit));
    }

    private boolean result(AnswerQuestionsActivity screen, String text) throws Exception {
        // True once tvResult shows exactly text; the callers assert on it.
        return Stand.waitFor(() -> text.equals(((TextView) screen.findViewById(R.id.tvResult)).getText().toString()));
    }

    @Test
    public void sortingQuizGivesPointsForRightAnswersOnly() throws Exception {
        Jxfw jxfw = Robolectric.buildActivity(Jxfw.class).setup().get();
        click(jxfw.findViewById(R.id.btn_06));
        Intent intent = shadowOf(jxfw).getNextStartedActivity();
        AnswerQuestionsActivity quiz = Robolectric.buildActivity(AnswerQuestionsActivity.class, intent).setup().get();
        assertTrue(Stand.waitFor(() -> ((RadioGroup) quiz.findViewById(R.id.rgOptions)).getChildCount() == 4));
        // Submitting with nothing chosen only shows a toast.
        click(quiz.findViewById(R.id.btnSubmit));
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());

        choose(quiz, false);
        assertTrue(Stand.waitFor(() -> ((TextView) quiz.findViewById(R.id.tvResult)).getText().toString().startsWith("回答错误，正确答案是：")));
        // A wrong answer leaves the points at 1200.
        assertEquals(1200, user.get("points").getAsInt());

        click(quiz.findViewById(R.id.btnNext));
        choose(quiz, true);
        assertTrue(result(quiz, "回答正确，获得10积分"));
        // The right answer to the next question gives 1200 + 10 = 1210.
        assertEquals(1210, user.get("points").getAsInt());
    }

    @Test
    public void todaysQuestionGivesPointsForARightAnswer() throws Exception {
        Jxfw jxfw = Robolectric.buildActivity(Jxfw.class).setup().get();
        click(jxfw.findViewById(R.id.btn_07));
        // btn_07 ends Jxfw before the quiz intent is taken, so the test waits for that first.
        assertTrue(Stand.waitFor(jxfw::isFinishing));
        Intent intent = shadowOf(jxfw).getNextStartedActivity();

        GainIntegralActivity wrong = Robolectric.buildActivity(GainIntegralActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.ivQuestion).getVisibility());
        choose(wrong, false);
        assertTrue(Stand.waitFor(() -> ((TextView) wrong.findViewById(R.id.tvResult)).getText().toString().startsWith("回答错误，正确答案是：")));
        // The daily question offers no next question after an answer.
        assertEquals(View.GONE, wrong.findViewById(R.id.btnNext).getVisibility());
        assertEquals(1200, user.get("points").getAsInt());

        // A second screen built from the same intent can still be answered, so the wrong answer
        // did not use up the day.
        GainIntegralActivity right = Robolectric.buildActivity(GainIntegralActivity.class, intent).setup().get();
        click(right.findViewById(R.id.btnSubmit));
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        choose(right, true);
        assertTrue(result(right, "回答正确，获得10积分"));
        assertEquals(1210, user.get("points").getAsInt());
        // The newest accountDetails row is the reward, described as 公益答题.
        JsonObject row = (JsonObject) server.table("accountDetails").get(server.table("accountDetails").size() - 1);
        assertEquals("公益答题", row.get("description").getAsString());

        Jxfw again = Robolectric.buildActivity(Jxfw.class).setup().get();
        // The toast log is cleared so an earlier toast cannot satisfy the wait below.
        ShadowToast.reset();
        click(again.findViewById(R.id.btn_07));
        assertTrue(Stand.waitFor(() -> "今天答题已完".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
        // On the second try the same day, Jxfw stays open and starts nothing.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
