package htet.preparation.app.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import htet.preparation.app.in.database.DatabaseWrapper;
import htet.preparation.app.in.quiz.Question;
import htet.preparation.app.in.quiz.Quiz;
import htet.preparation.app.in.util.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String[] QUIZ_FILES = {"child_development.json", "htet_hindi_2011.json",
            "numerical_ability.json", "htet_english_2016.json", "htet_evs_2011.json"};

    @After
    public void tearDown() throws Exception {
        AppState.reset();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheFiveCardsAndStoresTheQuizzes() {
        MainActivity activity = start();

        assertTrue(activity.getSupportActionBar().isShowing());
        int[] cards = {R.id.card_english, R.id.card_hindi, R.id.card_maths, R.id.card_child_development, R.id.card_evs};
        String[] titles = {"English", "Hindi", "Maths", "Child Development", "EVS"};
        for (int i = 0; i < cards.length; i++) {
            TextView title = activity.findViewById(cards[i]).findViewById(R.id.tv_card_title);
            assertEquals(titles[i], title.getText().toString());
        }
        assertStoredOnce(activity);
    }

    @Test
    public void startingAgainKeepsOneRowPerQuizAndQuestion() {
        start();
        assertStoredOnce(start());
    }

    private static void assertStoredOnce(MainActivity activity) {
        DatabaseWrapper db = DatabaseWrapper.getInstance();
        assertEquals(5, db.getAllQuiz("htet").size());
        for (String file : QUIZ_FILES) {
            Quiz quiz = App.gson.fromJson(CommonUtils.loadJSONFromAsset(activity, file), Quiz.class);
            assertEquals(quiz.getTitle(), db.getQuizInfo(quiz.getId()).getTitle());
            List<Question> stored = db.getQuestionList(quiz.getId());
            assertEquals(quiz.getQuestionList().size(), stored.size());
            for (int i = 0; i < stored.size(); i++) {
                assertEquals(quiz.getQuestionList().get(i).getqId(), stored.get(i).getqId());
                assertEquals(quiz.getQuestionList().get(i).getQues(), stored.get(i).getQues());
            }
        }
    }
}
