/*
 * Checks under Robolectric that the static SharedPrefWrapper preference accessors return defaults
 * before anything is stored and stored values afterwards, and that each first-start check counts a
 * session. Both tests assert default values at their start, so shared state is reset after every
 * test.
 */
package htet.preparation.app.in.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import htet.preparation.app.in.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefWrapperTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test because each test expects defaults when it begins.
        AppState.reset();
    }

    @Test
    public void preferencesHaveTheirDefaultsUntilStored() {
        assertEquals("en", SharedPrefWrapper.getLocaleLanguageCode());
        assertFalse(SharedPrefWrapper.getUserAlreadyRated());
        assertEquals(2000, SharedPrefWrapper.getTimeBetweenQuestionSwitch());
        assertEquals(0, SharedPrefWrapper.getTotalQuestion());

        SharedPrefWrapper.setLocaleLangugaeCode("hi");
        SharedPrefWrapper.setUserRated();
        SharedPrefWrapper.storeTimeBetweenQuestionSwitch(500);
        SharedPrefWrapper.storeTotalQuestions(20);

        assertEquals("hi", SharedPrefWrapper.getLocaleLanguageCode());
        assertTrue(SharedPrefWrapper.getUserAlreadyRated());
        assertEquals(500, SharedPrefWrapper.getTimeBetweenQuestionSwitch());
        assertEquals(20, SharedPrefWrapper.getTotalQuestion());
    }

    @Test
    public void firstStartCheckDoesNotRecordItsKeyAndCountsSessions() {
        assertEquals(0, SharedPrefWrapper.getNumberOfSessions());
        // The same key twice still returns true, so the key is not recorded, yet each call adds
        // one session, taking the count from 0 to 2.
        assertTrue(SharedPrefWrapper.isAppFirstTimeOpenedAndIncreaseNumberOfSession("2"));
        assertTrue(SharedPrefWrapper.isAppFirstTimeOpenedAndIncreaseNumberOfSession("2"));
        assertEquals(2, SharedPrefWrapper.getNumberOfSessions());
    }
}
