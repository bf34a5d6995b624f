/*
 * Data for one quiz: Gson fills it from an asset JSON file, DatabaseWrapper stores its fields as a
 * row and reads them back, and QuizFragment receives it as a Gson string in its arguments.
 */
package htet.preparation.app.in.quiz;

import java.util.List;

/**
 * One quiz (a subject) with its questions, as stored in quizTable and in the asset files.
 */
public class Quiz {
    /**
     * Also the qDayId of each of its questions.
     */
    private int id;
    private String title;
    /**
     * Groups quizzes for getAllQuiz; the five asset quizzes are listed under "htet".
     */
    private String tag;
    private int totalQuestion;
    private int totalQuestionTried;
    private int correctlySolvedQuestions;
    private int wrongSolvedQuestion;
    /**
     * Has no setter, so only field-level parsing such as Gson's fills it; a Quiz built through its
     * setters keeps it null.
     */
    private List<Question> questionList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public int getTotalQuestionTried() {
        return totalQuestionTried;
    }

    public void setTotalQuestionTried(int totalQuestionTried) {
        this.totalQuestionTried = totalQuestionTried;
    }

    public int getCorrectlySolvedQuestions() {
        return correctlySolvedQuestions;
    }

    public void setCorrectlySolvedQuestions(int correctlySolvedQuestions) {
        this.correctlySolvedQuestions = correctlySolvedQuestions;
    }

    public int getWrongSolvedQuestion() {
        return wrongSolvedQuestion;
    }

    public void setWrongSolvedQuestion(int wrongSolvedQuestion) {
        this.wrongSolvedQuestion = wrongSolvedQuestion;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }
}
