/*
 * Drives whole quizzes through MainActivity under Robolectric, with the main looper's clock
 * advanced by hand so the answer delay and the time bonus can be set exactly. Helpers open a card,
 * tap options by number and idle for the switch delay; the tests check each card's quiz, the
 * result screen's numbers, the rating prompt's two buttons and a back press while a switch is
 * pending.
 */
package htet.preparation.app.in.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import htet.preparation.app.in.AppState;
import htet.preparation.app.in.MainActivity;
import htet.preparation.app.in.R;
import htet.preparation.app.in.database.DatabaseWrapper;
import htet.preparation.app.in.quiz.fragments.QuizFragment;
import htet.preparation.app.in.quiz.fragments.QuizResultFragment;
import htet.preparation.app.in.ui.DashboardFragment;
import htet.preparation.app.in.util.SharedPrefWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {

    /**
     * Position plus one is the option number, as in QuizFragment.
     */
    private static final int[] OPTIONS = {R.id.tv_option1, R.id.tv_option2, R.id.tv_option3, R.id.tv_option4};
    private static final String STORE_LINK = "http://play.google.com/store/apps/details?id=htet.preparation.app.in";
    private MainActivity activity;

    /**
     * Each test starts its own activity, whose start-up loads the quizzes into that test's fresh
     * database.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AppState.reset();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the given time, including the delayed
        // showNextQuestion and fragment commits; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<Question> openQuiz(int card, int quizId) {
        activity.findViewById(card).performClick();
        idle(0);
        // Returns the stored questions in the same order QuizFragment reads them, so callers can
        // look up each right answer.
        return DatabaseWrapper.getInstance().getQuestionList(quizId);
    }

    /** Taps the option and lets the switch to the next question (or the result) happen. */
    private void answer(int option) {
        activity.findViewById(OPTIONS[option - 1]).performClick();
        // Idling exactly the switch delay runs showNextQuestion, so the next question appears with
        // no time yet spent on it.
        idle(SharedPrefWrapper.getTimeBetweenQuestionSwitch());
    }

    private void answerAll(List<Question> questions) {
        for (Question question : questions) {
            // Every answer is right and given at 0 seconds, so each question earns 10 bonus and 10
            // answer points.
            answer(question.getAnswer());
        }
    }

    @Test
    public void eachCardOpensItsSubjectsQuestions() {
        int[] cards = {R.id.card_child_development, R.id.card_hindi, R.id.card_maths, R.id.card_english, R.id.card_evs};
        // Cards are ordered by quiz id 1 to 5; the expected titles are those of the quiz files,
        // which differ from the card titles.
        String[] titles = {"Child Devlopment", "Hindi", "Maths", "English", "Evs"};
        for (int id = 1; id <= 5; id++) {
            List<Question> questions = openQuiz(cards[id - 1], id);
            assertTrue(screen() instanceof QuizFragment);
            // QuizFragment hides the action bar; back then returns to the dashboard before the
            // next card.
            assertFalse(activity.getSupportActionBar().isShowing());
            assertEquals(titles[id - 1], text(R.id.tv_quiz_title));
            assertEquals(questions.get(0).getQues(), text(R.id.tv_question));
            assertEquals(questions.get(0).getFourth(), text(R.id.tv_option4));
            activity.onBackPressed();
            idle(0);
        }
    }

    @Test
    public void wholeQuizEndsOnTheResultAndNextGoesBackToTheDashboard() {
        List<Question> questions = openQuiz(R.id.card_maths, 3);
        answerAll(questions);

        assertTrue(screen() instanceof QuizResultFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
        // 40 bonus and 40 answer points mean four right answers, each at 0 seconds worth 10 of
        // each; the total adds them to 80.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals("100%", text(R.id.tv_quiz_result_percentage));
        assertEquals("Great performance!", text(R.id.tv_quiz_result_msg));
        assertEquals("40", text(R.id.tv_time_bonus));
        assertEquals("40", text(R.id.tv_answer_points));
        assertEquals("80", text(R.id.tv_total_points));
        for (Question stored : DatabaseWrapper.getInstance().getQuestionList(3)) {
            assertEquals(stored.getAnswer(), stored.getUserAnswer());
        }

        activity.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feeling Awesome, Scored 100% on Quiz via \n" + STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.tv_next).performClick();
        idle(0);
        assertTrue(screen() instanceof DashboardFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void scoreCountsRightAnswersAndTheirSpeedOnly() {
        List<Question> questions = openQuiz(R.id.card_english, 4);
        int right = questions.get(0).getAnswer();

        TextView rightTv = activity.findViewById(OPTIONS[right - 1]);
        rightTv.performClick();
        assertEquals(activity.getResources().getColor(R.color.right_answer), ((ColorDrawable) rightTv.getBackground()).getColor());
        idle(SharedPrefWrapper.getTimeBetweenQuestionSwitch());

        // A wrong answer, then a tap on the right option of the same question, which is ignored.
        Question second = questions.get(1);
        // Cycles to the next option, never the right one: answer 2 gives 3, answer 4 gives 1.
        int secondWrong = second.getAnswer() % 4 + 1;
        TextView wrongTv = activity.findViewById(OPTIONS[secondWrong - 1]);
        wrongTv.performClick();
        // Ignored because the first tap set the answered flag; it is neither stored nor scored.
        activity.findViewById(OPTIONS[second.getAnswer() - 1]).performClick();
        assertEquals(activity.getResources().getColor(R.color.wrong_answer), ((ColorDrawable) wrongTv.getBackground()).getColor());
        idle(SharedPrefWrapper.getTimeBetweenQuestionSwitch());

        idle(4900); // 4 whole seconds: 6 bonus points
        answer(questions.get(2).getAnswer());
        idle(12000); // never below 0
        answer(questions.get(3).getAnswer());

        // Three right answers out of four: 100 * 3 / 4 = 75%, 30 answer points, bonus 10 + 0 + 6 +
        // 0 = 16, total 46; the stored pick for question 2 is the first, wrong tap.
        assertEquals(secondWrong, DatabaseWrapper.getInstance().getQuestionList(4).get(1).getUserAnswer());
        assertEquals("75%", text(R.id.tv_quiz_result_percentage));
        assertEquals("Satisfactory result.", text(R.id.tv_quiz_result_msg));
        assertEquals("16", text(R.id.tv_time_bonus));
        assertEquals("30", text(R.id.tv_answer_points));
        assertEquals("46", text(R.id.tv_total_points));
    }

    @Test
    public void ratingPromptRateRecordsItAndOpensTheStorePage() {
        // Finishing a quiz leaves the rate prompt as the latest dialog, since the user has not
        // rated yet.
        answerAll(openQuiz(R.id.card_evs, 5));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // The positive button records the rating in preferences and starts a view intent for the
        // app's store page.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(SharedPrefWrapper.getUserAlreadyRated());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_LINK, store.getDataString());

        activity.findViewById(R.id.tv_next).performClick();
        idle(0);
        answerAll(openQuiz(R.id.card_evs, 5));
        assertTrue(screen() instanceof QuizResultFragment);
        // Once rated, showRatingDailog returns early, so no new dialog appears and the latest one
        // is still the first prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingPromptLaterOnlyClosesItAndItAsksAgain() {
        answerAll(openQuiz(R.id.card_hindi, 2));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button has no listener, so it only dismisses; the flag stays unset and the
        // next result shows a new prompt.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(prompt.isShowing());
        assertFalse(SharedPrefWrapper.getUserAlreadyRated());

        activity.findViewById(R.id.tv_next).performClick();
        idle(0);
        answerAll(openQuiz(R.id.card_hindi, 2));
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backDuringAPendingSwitchDropsIt() {
        List<Question> questions = openQuiz(R.id.card_child_development, 1);
        for (int i = 0; i < questions.size() - 1; i++) {
            answer(questions.get(i).getAnswer());
        }
        // The last question is answered with option 1, right or wrong, and back is pressed before
        // its switch runs.
        activity.findViewById(R.id.tv_option1).performClick();
        activity.onBackPressed();
        // Twice the delay would be long enough for the switch; onDestroyView removed it, so no
        // result screen is pushed and the back stack stays empty.
        idle(SharedPrefWrapper.getTimeBetweenQuestionSwitch() * 2);
        assertTrue(screen() instanceof DashboardFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
