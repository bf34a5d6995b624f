/*
 * Shows the result of a finished quiz. newInstance turns a Score into JSON inside the fragment
 * arguments, and onViewManaged reads it back to fill a progress bar, a percentage, a graded
 * message and the point totals. The score field is set only when arguments are present, and the
 * share action reads it. Tapping "next" leaves for the dashboard, and tapping "share" opens a
 * system chooser.
 */
package htet.preparation.app.in.quiz.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import htet.preparation.app.in.App;
import htet.preparation.app.in.R;
import htet.preparation.app.in.base.fragments.BaseFragment;
import htet.preparation.app.in.quiz.Score;
import htet.preparation.app.in.ui.DashboardFragment;
import htet.preparation.app.in.util.CommonUtils;
import htet.preparation.app.in.util.Logger;
import htet.preparation.app.in.util.ResUtil;

public class QuizResultFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "QuizResultFragment";
    private static final String SCORE_JSON = "scoreJson";
    /**
     * Messages are picked by the tens digit of the percentage: 0–9% gives index 0, and 73% gives
     * 73 / 10 = 7 (statisfactory_result). The strings are resolved when the fragment object is
     * constructed, so ResUtil must already be usable at that point.
     */
    private final String[] messages = {ResUtil.getInstance().getString(R.string.try_harder),
            ResUtil.getInstance().getString(R.string.better_luck_next_time),
            ResUtil.getInstance().getString(R.string.gotta_try_harder),
            ResUtil.getInstance().getString(R.string.improvement_needed),
            ResUtil.getInstance().getString(R.string.ok_preformance),
            ResUtil.getInstance().getString(R.string.good_performance),
            ResUtil.getInstance().getString(R.string.keep_performing),
            ResUtil.getInstance().getString(R.string.statisfactory_result),
            ResUtil.getInstance().getString(R.string.superb),
            ResUtil.getInstance().getString(R.string.fantastic),
            ResUtil.getInstance().getString(R.string.great_performance),
            ResUtil.getInstance().getString(R.string.wow)};
    private ProgressBar progBar;
    private TextView nextTv;
    private Score score;
    private TextView shareTv;
    private TextView quizResultMessageTv;
    private TextView resultPercentageTv;
    private TextView timeBonusPointsTv;
    private TextView answerPointsTv;
    private TextView totalPointsTv;

    /**
     * The score goes in as a JSON string because a plain Score object cannot ride in the argument
     * Bundle, and the framework restores that Bundle when it recreates the fragment.
     */
    public static QuizResultFragment newInstance(Score score) {
        QuizResultFragment quizResultFragment = new QuizResultFragment();

        Bundle bundle = new Bundle();
        bundle.putString(SCORE_JSON, App.gson.toJson(score));
        quizResultFragment.setArguments(bundle);
        return quizResultFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rating dialog request runs on every onCreate, so it also runs when the system
        // recreates this fragment.
        CommonUtils.showRatingDailog(getContext());
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_quiz_result;
    }

    @Override
    public void onViewManaged(View rootView) {

        // If the activity or its support action bar is null, the NullPointerException is caught
        // and handed to Logger.error, so the screen still builds.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        } catch (NullPointerException ex) {
            Logger.error(TAG, ex.getMessage());
        }

        progBar = rootView.findViewById(R.id.progressBar);
        // With a maximum of 100, the percentage maps directly onto progress units: 73% fills 73 of
        // 100.
        progBar.setMax(100);

        nextTv = rootView.findViewById(R.id.tv_next);
        nextTv.setOnClickListener(this);

        shareTv = rootView.findViewById(R.id.tv_share);
        shareTv.setOnClickListener(this);

        quizResultMessageTv = rootView.findViewById(R.id.tv_quiz_result_msg);

        resultPercentageTv = rootView.findViewById(R.id.tv_quiz_result_percentage);

        timeBonusPointsTv = rootView.findViewById(R.id.tv_time_bonus);

        answerPointsTv = rootView.findViewById(R.id.tv_answer_points);

        totalPointsTv = rootView.findViewById(R.id.tv_total_points);

        Bundle bundle = getArguments();
        // Without arguments, every view keeps its layout defaults and score stays null.
        if (bundle != null) {
            score = App.gson.fromJson(bundle.getString(SCORE_JSON), Score.class);
            progBar.setProgress(score.getPercentageOfCorrectAnswers());
            resultPercentageTv.setText(score.getPercentageOfCorrectAnswers() + "%");

            // The integer division truncates, so 99% and 90% both select index 9.
            if (score.getPercentageOfCorrectAnswers() / 10 <= messages.length) {
                quizResultMessageTv.setText(messages[score.getPercentageOfCorrectAnswers() / 10]);
            }

            timeBonusPointsTv.setText(String.valueOf(score.getBounsPoints()));
            answerPointsTv.setText(String.valueOf(score.getCorrectAnswersPoints()));
            // The total shown is the sum of the two parts, for example 15 bonus points plus 70
            // answer points displays 85.
            totalPointsTv.setText(String.valueOf(score.getBounsPoints() + score.getCorrectAnswersPoints()));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // The back stack is popped twice and then a fresh DashboardFragment is pushed
                // through the app's fragment manager wrapper, so the order of these three calls
                // matters.
                getAppFragmentManager().popBackStack();
                getAppFragmentManager().popBackStack();
                getAppFragmentManager().addToBackStack(new DashboardFragment());
                break;
            case R.id.tv_share:
                shareQuizResult(v.getContext());
                break;

        }
    }

    private void shareQuizResult(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is the percentage plus a store listing link built from the application's
        // package name.
        String text = "Feeling Awesome, Scored " + score.getPercentageOfCorrectAnswers() + "% on Quiz via \nhttp://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser is used so the user picks the target app; startActivity here needs the
        // fragment to be attached to an activity.
        startActivity(Intent.createChooser(shareIntent, "Share App with "));
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
