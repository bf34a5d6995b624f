package htet.preparation.app.in.quiz.listeners;

/**
 * This listener will fire when the question
 * is answered by the user
 */
public interface UserAnswerListener {
    /**
     * Interface method called when user has answered the question
     */
    public void onAnswered(int isAnsweredCorrectly);
}
