/*
 * Robolectric tests of the main screen: each test builds MainActivity through its full start-up,
 * which loads the five quiz asset files into the database, then checks the dashboard cards, the
 * stored rows, the drawer and options-menu intents, back navigation and the loader dialog. Started
 * intents are read back with getNextStartedActivity, and tearDown drops the database and
 * preference singletons so the next test starts over its own empty storage.
 */
package htet.preparation.app.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import htet.preparation.app.in.base.view.CircularProgressDialog;
import htet.preparation.app.in.database.DatabaseWrapper;
import htet.preparation.app.in.quiz.Question;
import htet.preparation.app.in.quiz.Quiz;
import htet.preparation.app.in.quiz.fragments.QuizFragment;
import htet.preparation.app.in.ui.DashboardFragment;
import htet.preparation.app.in.util.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Other apps' store pages use https, while the app's own page is http plus the package name,
     * as CommonUtils builds it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private static final String OWN_STORE_PAGE = "http://play.google.com/store/apps/details?id=htet.preparation.app.in";
    /**
     * The asset files start-up loads; assertStoredOnce parses each one again to compare it with
     * the database.
     */
    private static final String[] QUIZ_FILES = {"child_development.json", "htet_hindi_2011.json",
            "numerical_ability.json", "htet_english_2016.json", "htet_evs_2011.json"};

    @After
    public void tearDown() throws Exception {
        AppState.reset();
    }

    /**
     * setup runs create, start and resume, so the dashboard fragment is already in the container.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheFiveCardsAndStoresTheQuizzes() {
        MainActivity activity = start();

        assertTrue(activity.getSupportActionBar().isShowing());
        // Cards and titles pair by position, so the two arrays must keep the same order.
        int[] cards = {R.id.card_english, R.id.card_hindi, R.id.card_maths, R.id.card_child_development, R.id.card_evs};
        String[] titles = {"English", "Hindi", "Maths", "Child Development", "EVS"};
        for (int i = 0; i < cards.length; i++) {
            TextView title = activity.findViewById(cards[i]).findViewById(R.id.tv_card_title);
            assertEquals(titles[i], title.getText().toString());
            assertNotNull(((ImageView) activity.findViewById(cards[i]).findViewById(R.id.iv_card)).getDrawable());
        }
        assertStoredOnce(activity);
    }

    @Test
    public void startingAgainKeepsOneRowPerQuizAndQuestion() {
        // The second activity runs start-up over the same database, so its load must replace rows
        // rather than add copies.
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
                // Stored questions come back in the asset file's order, compared by position on id
                // and text.
                assertEquals(quiz.getQuestionList().get(i).getqId(), stored.get(i).getqId());
                assertEquals(quiz.getQuestionList().get(i).getQues(), stored.get(i).getQues());
            }
        }
    }

    /** Lets the drawer's closing animation finish. */
    private static boolean drawerOpen(DrawerLayout drawer) {
        // idleFor advances the paused main looper's clock by one second so the delayed animation
        // work runs; computeScroll and the last idle carry out any remaining settle step before
        // the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Opens the drawer without animation, fires the menu item as a tap would, checks that the
     * drawer closed and returns the intent that item started; getNextStartedActivity removes it,
     * so each call sees only its own.
     */
    private static Intent selectInDrawer(MainActivity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navView = activity.findViewById(R.id.nav_view);
        navView.getMenu().performIdentifierAction(item, 0);
        assertFalse(drawerOpen(drawer));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndCloseTheDrawer() throws Exception {
        MainActivity activity = start();
        // Registers an activity that accepts plain-text ACTION_SEND, so the share intent has a
        // target to resolve to.
        ComponentName shareApp = new ComponentName("some.messenger", "some.messenger.Share");
        IntentFilter sendText = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        sendText.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(shareApp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(shareApp, sendText);

        Intent home = selectInDrawer(activity, R.id.nav_home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must match exactly: clear task and clear top, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());

        Intent chooser = selectInDrawer(activity, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the app's share message, a newline, then its own store page.
        assertEquals(activity.getString(R.string.share_app_msg) + "\n" + OWN_STORE_PAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(STORE + "sapna.choudhary.ke.gane", selectInDrawer(activity, R.id.nav_sapna_dance).getDataString());
        assertEquals(STORE + "htet.previous.year.papers", selectInDrawer(activity, R.id.nav_previous_htet_papers).getDataString());
        Intent rate = selectInDrawer(activity, R.id.nav_rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(OWN_STORE_PAGE, rate.getDataString());
    }

    @Test
    public void optionsMenuItemOpensTheStorePage() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The options menu is inflated into the toolbar, so the item is found there.
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));

        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(OWN_STORE_PAGE, store.getDataString());
    }

    @Test
    public void backClosesTheDrawerFirstThenLeavesTheQuizThenTheApp() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes the drawer and the activity keeps running.
        activity.onBackPressed();
        assertFalse(drawerOpen(drawer));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.card_maths).performClick();
        // Fragment transactions commit asynchronously on the main looper, so it is idled before
        // the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof QuizFragment);
        // Back pops the quiz off the back stack to the dashboard; once the stack is empty, the
        // next back finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(activity) instanceof DashboardFragment);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container);
    }

    @Test
    public void loaderShowsOnTheFirstCallAndDismissGoesAway() {
        DashboardFragment dashboard = (DashboardFragment) screen(start());
        // showLoader is expected to create a CircularProgressDialog, so the latest shown dialog is
        // checked for type, visibility and message.
        dashboard.showLoader("Loading");
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader instanceof CircularProgressDialog);
        assertTrue(loader.isShowing());
        assertEquals("Loading", shadowOf((CircularProgressDialog) loader).getMessage());

        dashboard.dismissLoader();
        assertFalse(loader.isShowing());
    }
}
