/*
 * Builds the subject picker screen. The five subject cards reuse the same title and image view
 * ids, so onViewManaged looks up each child through its own card root, sets the text and image,
 * and registers this fragment as the click listener. onClick maps the clicked card's id to a fixed
 * Quiz id and title, then pushes a QuizFragment built from that Quiz onto the back stack.
 */
package htet.preparation.app.in.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import htet.preparation.app.in.R;
import htet.preparation.app.in.base.fragments.BaseFragment;
import htet.preparation.app.in.quiz.Quiz;
import htet.preparation.app.in.quiz.fragments.QuizFragment;
import htet.preparation.app.in.util.Logger;
import htet.preparation.app.in.util.ResUtil;

public class DashboardFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "DashboardFragment";

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_dashboard;
    }

    @Override
    public void onViewManaged(View rootView) {
        // Same guard as the result screen: a missing activity or action bar is caught and logged
        // instead of crashing.
        try {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        } catch (NullPointerException ex) {
            Logger.error(TAG, ex.getMessage());
        }
        View englishCard = rootView.findViewById(R.id.card_english);
        // The lookup must start from the card view, not rootView, because every card contains a
        // tv_card_title and rootView.findViewById would return only the first match.
        TextView englishTv = englishCard.findViewById(R.id.tv_card_title);
        englishTv.setText(ResUtil.getInstance().getString(R.string.english));
        ImageView englishIv = englishCard.findViewById(R.id.iv_card);
        englishIv.setImageDrawable(ResUtil.getInstance().getDrawable(R.drawable.documents_128));
        englishCard.setOnClickListener(this);

        View hindiCard = rootView.findViewById(R.id.card_hindi);
        TextView hindiTv = hindiCard.findViewById(R.id.tv_card_title);
        hindiTv.setText(ResUtil.getInstance().getString(R.string.hindi));
        ImageView hindiIv = hindiCard.findViewById(R.id.iv_card);
        hindiCard.setOnClickListener(this);

        View mathsCard = rootView.findViewById(R.id.card_maths);
        TextView mathsTv = mathsCard.findViewById(R.id.tv_card_title);
        mathsTv.setText(ResUtil.getInstance().getString(R.string.maths));
        ImageView mathsIV = mathsCard.findViewById(R.id.iv_card);
        mathsIV.setImageDrawable(ResUtil.getInstance().getDrawable(R.drawable.numbers));
        mathsCard.setOnClickListener(this);

        View childDevelopmentCard = rootView.findViewById(R.id.card_child_development);
        TextView childDevelopmentTv = childDevelopmentCard.findViewById(R.id.tv_card_title);
        childDevelopmentTv.setText(ResUtil.getInstance().getString(R.string.child_development));
        ImageView childDevelopmentIv = childDevelopmentCard.findViewById(R.id.iv_card);
        childDevelopmentIv.setImageDrawable(ResUtil.getInstance().getDrawable(R.drawable.boy));
        childDevelopmentCard.setOnClickListener(this);

        View evsCard = rootView.findViewById(R.id.card_evs);
        TextView evsTv = evsCard.findViewById(R.id.tv_card_title);
        evsTv.setText(ResUtil.getInstance().getString(R.string.evs));
        ImageView evsIv = evsCard.findViewById(R.id.iv_card);
        evsIv.setImageDrawable(ResUtil.getInstance().getDrawable(R.drawable.conversation_128));
        evsCard.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // A new Quiz is created on every click; a view id that matches no case leaves it unused
        // and nothing is pushed.
        Quiz quiz = new Quiz();
        switch (v.getId()) {
            case R.id.card_maths:
                // The numeric ids are child development 1, Hindi 2, Maths 3, English 4 and EVS 5;
                // changing one changes what QuizFragment receives for that card.
                quiz.setId(3);
                quiz.setTitle("Maths");
                getAppFragmentManager().addToBackStack(QuizFragment.newInstance(quiz));
                break;
            case R.id.card_english:
                quiz.setId(4);
                quiz.setTitle("English");
                getAppFragmentManager().addToBackStack(QuizFragment.newInstance(quiz));
                break;
            case R.id.card_hindi:
                quiz.setId(2);
                quiz.setTitle("Hindi");
                getAppFragmentManager().addToBackStack(QuizFragment.newInstance(quiz));
                break;
            case R.id.card_evs:
                quiz.setId(5);
                quiz.setTitle("Evs");
                getAppFragmentManager().addToBackStack(QuizFragment.newInstance(quiz));
                break;
            case R.id.card_child_development:
                quiz.setId(1);
                // The titles are hard-coded strings, not string resources, so they do not follow
                // the stored locale the way the card labels do.
                quiz.setTitle("Child Devlopment");
                getAppFragmentManager().addToBackStack(QuizFragment.newInstance(quiz));
                break;
        }

    }
}
