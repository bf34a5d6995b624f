package htet.preparation.app.in.quiz.listeners;

/**
 * Callback with no arguments, fired once data has been added.
 */
public interface DbDataAddedListener {
    public void onDataAdded();
}
