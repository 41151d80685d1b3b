/*
 * Checks the story list built from the shipped database: row titles, reading times and read marks,
 * and the notification channel. It also covers the search and kind filters and several Constants
 * and DAO calls the list depends on. Each test resets AppState, so the database is copied fresh
 * and Constants start from known values. The main looper is idled after each spinner change
 * because the selection callback is posted rather than called at once.
 */
package com.cyneno.horror_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyneno.horror_pack.activity.MainActivity;
import com.cyneno.horror_pack.dao.DataBaseHelper;
import com.cyneno.horror_pack.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoryListTest {

    private MainActivity main;
    private ListView list;

    @Before
    public void start() throws Exception {
        AppState.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = main.findViewById(R.id.stories);
    }

    @Test
    public void startListsShippedStoriesWithReadingTimesAndMarks() {
        // Rows in list order: the title, the reading time as setTimeToRead formats it, and the
        // mark text as the row binds it, empty when there is none.
        String[][] expected = {
                {"The Well Behind the Chapel", Constants.setTimeToRead(1), "✔"},
                {"The Lamp in the Fog", Constants.setTimeToRead(3), ""},
                {"Whispers in the Attic", Constants.setTimeToRead(1), ""},
                {"The Attic Door", Constants.setTimeToRead(1), "+"},
                {"The Last Train", Constants.setTimeToRead(1), "✔"},
                {"The Endless Hall", Constants.setTimeToRead(4), "+"}};
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], AppState.rowText(list, i, R.id.categoryItemText));
            assertEquals(expected[i][1], AppState.rowText(list, i, R.id.readTimeForecast));
            assertEquals(expected[i][2], AppState.rowText(list, i, R.id.readCheckMark));
        }
        // The channel exists only because MainActivity created it on start.
        assertNotNull(main.getSystemService(NotificationManager.class).getNotificationChannel(Constants.CHANNEL_ID));
    }

    @Test
    public void searchNarrowsByTitleAndEmptyTextKeepsTheReadFilter() {
        EditText search = main.findViewById(R.id.search);
        search.setText("attic");
        // The match ignores case: "attic" finds both titles that contain Attic.
        assertEquals(Arrays.asList("Whispers in the Attic", "The Attic Door"), titles());
        ((Spinner) main.findViewById(R.id.kinds)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("");
        // With kind 1 selected and the box emptied, the text watcher's call still applies the read
        // filter, which leaves the four rows without ✔.
        assertEquals(Arrays.asList("The Lamp in the Fog", "Whispers in the Attic", "The Attic Door", "The Endless Hall"), titles());
    }

    /** "Short" keeps the 3-minute story and drops the 4-minute one: the split at 4. */
    @Test
    public void kindsFilterNewAndShortStories() {
        Spinner kinds = main.findViewById(R.id.kinds);
        kinds.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("The Attic Door", "The Last Train", "The Endless Hall"), titles());
        kinds.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("The Well Behind the Chapel", "The Lamp in the Fog", "Whispers in the Attic",
                "The Attic Door", "The Last Train"), titles());
    }

    @Test
    public void zeroMinutesReadsAsThirtySeconds() {
        // setTimeToRead(0) starts with 30 and setTimeToRead(5) with 5. substring(2) and
        // substring(1) cut off those numbers, so the check shows that the unit text after them
        // differs.
        assertTrue(Constants.setTimeToRead(0).startsWith("30"));
        assertTrue(Constants.setTimeToRead(5).startsWith("5"));
        assertNotEquals(Constants.setTimeToRead(0).substring(2), Constants.setTimeToRead(5).substring(1));
    }

    @Test
    public void favouritesOfTheShippedData() throws Exception {
        // 3 is the number of favourites in the shipped data.
        assertEquals(3, DataBaseHelper.getJokesDAO().getFavoriteToastsAmount(AppState.db()));
    }

    @Test
    public void categoryAmountSetsTheReadingTimeAndEndsItsTransaction() throws Exception {
        SQLiteDatabase db = AppState.db();
        // The call must report success, leave no transaction open, and store 7 as timeToRead for
        // that row.
        assertTrue(DataBaseHelper.getJokesDAO().setCategoryAmount(db, 5101, 7));
        assertFalse(db.inTransaction());
        assertEquals(7, DatabaseUtils.longForQuery(db, "select timeToRead from articles where _id=?", new String[]{"5101"}));
    }

    @Test
    public void onlyPersonalizedAndUnknownConsentAllowPersonalizedAds() {
        // Only NON_PERSONALIZED turns personalized ads off; PERSONALIZED and, after it, UNKNOWN
        // both turn them back on.
        Constants.setAdvType("NON_PERSONALIZED");
        assertFalse(Constants.isPersonalizedAdv);
        Constants.setAdvType("PERSONALIZED");
        assertTrue(Constants.isPersonalizedAdv);
        Constants.setAdvType("NON_PERSONALIZED");
        Constants.setAdvType("UNKNOWN");
        assertTrue(Constants.isPersonalizedAdv);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads every row of the current adapter, so the result reflects whichever filter was
            // applied last.
            titles.add(AppState.rowText(list, i, R.id.categoryItemText));
        }
        return titles;
    }
}
