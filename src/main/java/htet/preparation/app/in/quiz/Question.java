/*
 * Data for one question, filled by Gson from quiz asset JSON or returned in lists by
 * DatabaseWrapper.
 */
package htet.preparation.app.in.quiz;

/**
 * One multiple-choice question. Options and answers are numbered 1 to 4; userAnswer stays -1 until
 * the question is answered, like the column's default.
 */
public class Question {
    /**
     * Unique only within a quiz: the store keys rows by the pair (qDayId, qId), so quizzes 1 and 2
     * can each hold a question 1.
     */
    private int qId;
    /**
     * Id of the owning quiz, the value getQuestionList and updateUserAns select by.
     */
    private int qDayId;
    private String ques;
    private String first;
    private String second;
    private String third;
    private String fourth;
    /**
     * Right option's number, compared as is with the number QuizFragment derives from the tapped
     * view.
     */
    private int answer;
    private int userAnswer = -1;

    public int getqId() {
        return qId;
    }

    public void setqId(int qId) {
        this.qId = qId;
    }

    public int getqDayId() {
        return qDayId;
    }

    public void setqDayId(int qDayId) {
        this.qDayId = qDayId;
    }

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(int userAnswer) {
        this.userAnswer = userAnswer;
    }
}
