/*
 * Robolectric tests of DatabaseWrapper over each test's empty database: quizzes are replaced by id
 * and listed by tag, questions are keyed by (quiz id, question id), and updateUserAns touches one
 * pair only.
 */
package htet.preparation.app.in.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import htet.preparation.app.in.AppState;
import htet.preparation.app.in.quiz.Question;
import htet.preparation.app.in.quiz.Quiz;
import htet.preparation.app.in.util.SharedPrefWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseWrapperTest {

    private final DatabaseWrapper db = DatabaseWrapper.getInstance();

    @After
    public void tearDown() throws Exception {
        AppState.reset();
    }

    private static Quiz quiz(int id, String title, String tag) {
        Quiz quiz = new Quiz();
        quiz.setId(id);
        quiz.setTitle(title);
        quiz.setTag(tag);
        // id * 2 gives each quiz a different stored total (quiz 1 stores 2) to check that the
        // column round-trips.
        quiz.setTotalQuestion(id * 2);
        return quiz;
    }

    private static Question question(int quizId, int qId, String text, int answer) {
        Question question = new Question();
        question.setqDayId(quizId);
        question.setqId(qId);
        question.setQues(text);
        question.setFirst("a");
        question.setSecond("b");
        question.setThird("c");
        question.setFourth("d");
        question.setAnswer(answer);
        return question;
    }

    @Test
    public void quizzesAreReplacedByIdAndListedByTagHighestIdFirst() {
        db.addQuizInDb(quiz(1, "First", "exam"));
        db.addQuizInDb(quiz(3, "Third", "exam"));
        db.addQuizInDb(quiz(2, "Other", "other"));
        // Same id 1 with empty title and tag replaces the first row, and those empty strings come
        // back as null.
        db.addQuizInDb(quiz(1, "", ""));

        Quiz replaced = db.getQuizInfo(1);
        assertEquals(1, replaced.getId());
        assertEquals(2, replaced.getTotalQuestion());
        assertNull(replaced.getTitle());
        assertNull(replaced.getTag());
        assertEquals("Third", db.getQuizInfo(3).getTitle());

        // Only quiz 3 is left under "exam": quiz 2 is tagged "other" and quiz 1's tag was
        // replaced.
        List<Quiz> tagged = db.getAllQuiz("exam");
        assertEquals(1, tagged.size());
        assertEquals(3, tagged.get(0).getId());
        db.addQuizInDb(quiz(4, "Fourth", "exam"));
        assertEquals(4, db.getAllQuiz("exam").get(0).getId());

        assertTrue(db.isQuizExits(2));
        assertFalse(db.isQuizExits(9));
        // An unknown id yields an empty Quiz, id 0 and null title, rather than null.
        Quiz missing = db.getQuizInfo(9);
        assertEquals(0, missing.getId());
        assertNull(missing.getTitle());
    }

    @Test
    public void questionsAreStoredPerQuizReplacedByPairAndAnswered() {
        final int[] calls = {0};
        // Counts listener calls: one per addQuizQuestionListData call, not one per question.
        db.setDbListener(() -> calls[0]++);
        // Quiz 2's question 1 shares its qId with quiz 1's first question but is stored as its own
        // row.
        db.addQuizQuestionListData(Arrays.asList(question(1, 1, "q1", 2), question(1, 2, "q2", 3), question(2, 1, "other", 4)));
        assertEquals(1, calls[0]);

        List<Question> stored = db.getQuestionList(1);
        assertEquals(2, stored.size());
        assertEquals("q1", stored.get(0).getQues());
        assertEquals("d", stored.get(0).getFourth());
        assertEquals(2, stored.get(0).getAnswer());
        assertEquals(1, stored.get(0).getqDayId());
        assertEquals(-1, stored.get(1).getUserAnswer());

        // Pair (1, 2) is overwritten in place: the count stays 2 and it remains the second row.
        db.addQuizQuestionListData(Arrays.asList(question(1, 2, "q2 again", 1)));
        assertEquals(2, calls[0]);
        stored = db.getQuestionList(1);
        assertEquals(2, stored.size());
        assertEquals("q2 again", stored.get(1).getQues());
        assertEquals("other", db.getQuestionList(2).get(0).getQues());
        // 3 matches the distinct (quiz, question) pairs now stored, not the four questions passed
        // over both calls.
        assertEquals(3, SharedPrefWrapper.getTotalQuestion());

        // Only pair (1, 1) takes the answer; quiz 1's question 2 and quiz 2's question 1 keep -1.
        db.updateUserAns(1, 1, 4);
        assertEquals(4, db.getQuestionList(1).get(0).getUserAnswer());
        assertEquals(-1, db.getQuestionList(1).get(1).getUserAnswer());
        assertEquals(-1, db.getQuestionList(2).get(0).getUserAnswer());
    }
}
