package htet.preparation.app.in.quiz;

/**
 * Result of a finished quiz: percentage of correct answers, answer points (10 a correct answer)
 * and the time bonus gathered while answering.
 */
public class Score {
    private int percentageOfCorrectAnswers;
    private int correctAnswersPoints;
    private int bounsPoints;

    public Score(int totalQuestions, int correctAnswers, int bonusPoints) {
        percentageOfCorrectAnswers = totalQuestions == 0 ? 0 : 100 * correctAnswers / totalQuestions;
        correctAnswersPoints = 10 * correctAnswers;
        bounsPoints = bonusPoints;
    }

    public int getPercentageOfCorrectAnswers() {
        return percentageOfCorrectAnswers;
    }

    public int getCorrectAnswersPoints() {
        return correctAnswersPoints;
    }

    public int getBounsPoints() {
        return bounsPoints;
    }
}
