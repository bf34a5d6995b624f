/*
 * Questions are reloaded from DatabaseWrapper by the id of the quiz passed in the arguments;
 * showQuestion, onClick and the showNextQuestion runnable then share currentIndex, the answered
 * flag and the score counters. Each tap is written to the database at once, and the runnable is
 * posted to a main-thread handler after the preferences' delay; past the last question it builds a
 * Score from the counters for QuizResultFragment.
 */
package htet.preparation.app.in.quiz.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import htet.preparation.app.in.App;
import htet.preparation.app.in.R;
import htet.preparation.app.in.base.fragments.BaseFragment;
import htet.preparation.app.in.database.DatabaseWrapper;
import htet.preparation.app.in.quiz.Question;
import htet.preparation.app.in.quiz.Quiz;
import htet.preparation.app.in.quiz.Score;
import htet.preparation.app.in.util.Logger;
import htet.preparation.app.in.util.SharedPrefWrapper;

import java.util.List;

/**
 * Shows a quiz's stored questions one at a time. A tap on an option stores it as the user's
 * answer, colours it right or wrong and, after the time between questions, shows the next
 * question; after the last one the result screen opens.
 */
public class QuizFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "QuizFragment";
    private static final String QUIZ_JSON = "quizJson";
    /**
     * Bonus for an answer given within the first second; one point less per whole second after
     * that, down to 0.
     */
    private static final int MAX_BONUS_PER_ANSWER = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView questionTv;
    private TextView[] optionTvs;
    private List<Question> questionList;
    private int currentIndex;
    /**
     * Set by the first tap on a question and cleared only by showQuestion, so further taps before
     * the switch are ignored.
     */
    private boolean answered;
    private long questionShownAt;
    private int correctAnswers;
    private int bonusPoints;

    /**
     * Runs once per answered question, after the switch delay; when currentIndex reaches the list
     * size it opens the result instead of reading past the end.
     */
    private final Runnable showNextQuestion = new Runnable() {
        @Override
        public void run() {
            currentIndex++;
            if (currentIndex < questionList.size()) {
                showQuestion();
            } else {
                Score score = new Score(questionList.size(), correctAnswers, bonusPoints);
                getAppFragmentManager().addToBackStack(QuizResultFragment.newInstance(score));
            }
        }
    };

    /**
     * The quiz travels as JSON in the arguments bundle, which the fragment manager keeps when it
     * recreates the fragment.
     */
    public static QuizFragment newInstance(Quiz quiz) {
        QuizFragment quizFragment = new QuizFragment();
        Bundle bundle = new Bundle();
        bundle.putString(QUIZ_JSON, App.gson.toJson(quiz));
        quizFragment.setArguments(bundle);
        return quizFragment;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_quiz;
    }

    @Override
    public void onViewManaged(View rootView) {
        // getSupportActionBar can return null; the quiz still runs, only without hiding a bar.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        } catch (NullPointerException ex) {
            Logger.error(TAG, ex.getMessage());
        }
        Quiz quiz = App.gson.fromJson(getArguments().getString(QUIZ_JSON), Quiz.class);
        ((TextView) rootView.findViewById(R.id.tv_quiz_title)).setText(quiz.getTitle());
        questionTv = rootView.findViewById(R.id.tv_question);
        // Array position plus one is the option number, matching Question.answer's 1-to-4
        // numbering.
        optionTvs = new TextView[]{rootView.findViewById(R.id.tv_option1),
                rootView.findViewById(R.id.tv_option2),
                rootView.findViewById(R.id.tv_option3),
                rootView.findViewById(R.id.tv_option4)};
        for (TextView optionTv : optionTvs) {
            optionTv.setOnClickListener(this);
        }
        questionList = DatabaseWrapper.getInstance().getQuestionList(quiz.getId());
        currentIndex = 0;
        correctAnswers = 0;
        bonusPoints = 0;
        showQuestion();
    }

    private void showQuestion() {
        Question question = questionList.get(currentIndex);
        questionTv.setText(question.getQues());
        String[] options = {question.getFirst(), question.getSecond(), question.getThird(), question.getFourth()};
        for (int i = 0; i < optionTvs.length; i++) {
            optionTvs[i].setText(options[i]);
            // Clears the right or wrong colour left on the previous question's option.
            optionTvs[i].setBackgroundColor(Color.TRANSPARENT);
        }
        answered = false;
        questionShownAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onClick(View v) {
        if (answered) {
            return;
        }
        answered = true;
        // v is one of the four registered views, so the scan stops by option 4.
        int option = 1;
        while (optionTvs[option - 1] != v) {
            option++;
        }
        Question question = questionList.get(currentIndex);
        DatabaseWrapper.getInstance().updateUserAns(question.getqDayId(), question.getqId(), option);
        boolean correct = option == question.getAnswer();
        if (correct) {
            correctAnswers++;
            // Integer division truncates: an answer after 4.9 s counts as 4 seconds and earns 10 -
            // 4 = 6; after 12 s, max keeps it at 0.
            int seconds = (int) ((SystemClock.elapsedRealtime() - questionShownAt) / 1000);
            bonusPoints += Math.max(0, MAX_BONUS_PER_ANSWER - seconds);
        }
        v.setBackgroundColor(ContextCompat.getColor(v.getContext(), correct ? R.color.right_answer : R.color.wrong_answer));
        // The tapped option's colour stays visible for this delay before showNextQuestion runs.
        handler.postDelayed(showNextQuestion, SharedPrefWrapper.getTimeBetweenQuestionSwitch());
    }

    @Override
    public void onDestroyView() {
        // A switch still pending when the screen closes is dropped.
        handler.removeCallbacks(showNextQuestion);
        super.onDestroyView();
    }
}
