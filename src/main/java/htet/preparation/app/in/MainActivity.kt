/*
 * Sets up the app's main screen: the toolbar, a navigation drawer with its toggle, and the
 * dashboard fragment placed in the container that getFragmentContainer returns. When a
 * SharedPrefWrapper check passes, it reads bundled quiz JSON assets, parses each into a Quiz with
 * Gson, and stores the quiz and its questions through DatabaseWrapper. Drawer and menu choices
 * restart this activity, send a share intent or open store links, and the drawer closes after any
 * drawer choice. A back press closes an open drawer before the default back handling runs.
 */
package htet.preparation.app.`in`

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem

import htet.preparation.app.`in`.base.activities.BaseActivity
import htet.preparation.app.`in`.database.DatabaseWrapper
import htet.preparation.app.`in`.quiz.Quiz
import htet.preparation.app.`in`.ui.DashboardFragment
import htet.preparation.app.`in`.util.CommonUtils
import htet.preparation.app.`in`.util.ResUtil
import htet.preparation.app.`in`.util.SharedPrefWrapper

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {
    private val TAG = "MainActivity"
    // Overrides a BaseActivity hook that supplies the layout id; onCreate also sets this same
    // layout directly.
    override fun getLayout(): Int {
        return R.layout.activity_main
    }

    override fun getFragmentContainer(): Int {
        return R.id.fl_fragment_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // The toggle links the toolbar's navigation button to drawer_layout, and syncState makes
        // the icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,                    /* host Activity */
            drawer_layout,           /* DrawerLayout object */
            toolbar,  /* toolbar */
            R.string.navigation_drawer_open,  /* "open drawer" description */
            R.string.navigation_drawer_close /* "close drawer" description */
        )

        // Set the drawer toggle as the DrawerListener
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()

        nav_view.setNavigationItemSelectedListener(this)
        // The dashboard is added on every onCreate call, before the quiz import check.
        addFragment()
        // The import runs only when the check with key "2" returns true, and addQuizJsonToDb makes
        // the same call again before it loads anything.
        if (SharedPrefWrapper.isAppFirstTimeOpenedAndIncreaseNumberOfSession("2")) {
            addQuizJsonToDb()
        }
    }

    private fun addQuizJsonToDb() {
        if (SharedPrefWrapper.isAppFirstTimeOpenedAndIncreaseNumberOfSession("2")) {
            // Files load in this order, and each file supplies one quiz together with its own
            // questions.
            val quizFileList = arrayOf(
                "child_development.json",
                "htet_hindi_2011.json",
                "numerical_ability.json",
                "htet_english_2016.json",
                "htet_evs_2011.json"
            )
            for (quizFileName in quizFileList) {
                loadDataFromAssestToDatabase(quizFileName)
            }
        }
    }

    override fun onBackPressed() {
        // A press with the drawer open only closes the drawer; the default handling runs only when
        // the drawer is already closed.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    // Returning true marks the item as handled, and any other id falls back to the superclass.
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_settings -> {
            // Builds the store link from this app's own package name, so the link follows the
            // application id.
            val url = "http://play.google.com/store/apps/details?id=" + applicationContext.packageName
            CommonUtils.openAppLink(url, this)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> {
                // Home restarts MainActivity with the CLEAR_TOP and CLEAR_TASK flags rather than
                // swapping fragments.
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }

            R.id.nav_share -> {
                shareApp()
            }
            R.id.nav_sapna_dance -> {
                CommonUtils.openAppLink("https://play.google.com/store/apps/details?id=sapna.choudhary.ke.gane", this)
            }
            R.id.nav_previous_htet_papers -> {
                CommonUtils.openAppLink(
                    "https://play.google.com/store/apps/details?id=htet.previous.year.papers",
                    this
                )
            }
            R.id.nav_rate_app -> {
                val url = "http://play.google.com/store/apps/details?id=" +
                    applicationContext.packageName
                CommonUtils.openAppLink(url, this)
            }

        }
        // The drawer closes after any item, including ids that match no branch, and returning true
        // keeps the item shown as selected.
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    fun addFragment() {
        appFragmentManager.addFirstFragment(getFragmentContainer(), DashboardFragment())
    }

    // Reads the asset text through CommonUtils and parses it with App.gson into a Quiz. It saves
    // the quiz first, then stamps each question with quiz.id through setqDayId before saving the
    // list, so every stored question refers to its quiz.
    private fun loadDataFromAssestToDatabase(fileName: String) {
        val json = CommonUtils.loadJSONFromAsset(this, fileName)
        val quiz = App.gson.fromJson(json, Quiz::class.java)

        DatabaseWrapper.getInstance().addQuizInDb(quiz)

        val questionList = quiz.questionList
        for (question in questionList) {
            question.setqDayId(quiz.id)
        }

        DatabaseWrapper.getInstance().addQuizQuestionListData(questionList)
    }

    private fun shareApp() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        var text = ResUtil.getInstance().getString(R.string.share_app_msg)

        // The store link goes on its own line after the shared message.
        text += "\nhttp://play.google.com/store/apps/details?id=" + applicationContext.packageName

        shareIntent.putExtra(Intent.EXTRA_TEXT, text)

        // The chooser opens only if some app can handle ACTION_SEND with text/plain; otherwise
        // sharing does nothing.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, "Share App with "))
        }
    }
}
