/*
 * Drives the reader end to end. Each test resets AppState, starts MainActivity, taps a list row to
 * capture the intent MainActivity sends, and builds ToastsContainerActivity from that intent. The
 * checks cover rendered text without markup, the read mark after the list resumes, copy and share,
 * pinch zoom and one-finger drag, night mode, colour picks that must survive a fresh start, and
 * font and style choices. Menus and dialogs are driven through Robolectric shadows, and the main
 * looper is idled after steps that post work.
 */
package com.cyneno.horror_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneno.horror_pack.activity.MainActivity;
import com.cyneno.horror_pack.activity.ToastsContainerActivity;
import com.cyneno.horror_pack.adapter.ColorItemsFactory;
import com.cyneno.horror_pack.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Row positions in the unfiltered list; StoryListTest's expected rows show The Attic Door at 3
     * and The Endless Hall at 5.
     */
    private static final int ATTIC_DOOR = 3;
    private static final int ENDLESS_HALL = 5;

    private ActivityController<MainActivity> main;
    private ToastsContainerActivity reader;

    @Before
    public void start() throws Exception {
        AppState.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void openingAStoryShowsItRenderedAndMarksItRead() {
        for (int row : new int[]{ATTIC_DOOR, ENDLESS_HALL}) {
            open(row);
            String shown = story().getText().toString();
            // No angle bracket in the displayed text shows that the stored markup was rendered
            // rather than shown raw.
            assertFalse(shown.contains("<"));
            if (row == ATTIC_DOOR) {
                assertTrue(shown.startsWith("The Attic Door \n"));
                assertTrue(shown.contains("The door was locked from the inside. The police report is still online, unsigned."));
            }
            assertEquals(Color.parseColor(ColorItemsFactory.getBackgroundColorByIndex(0)), background());
            // Pausing and resuming the list runs onResume's requery, which now carries the row's
            // read mark.
            main.pause().resume();
            assertEquals("✔", AppState.rowText(main.get().findViewById(R.id.stories), row, R.id.readCheckMark));
        }
    }

    @Test
    public void copyPutsTheBodyOnTheClipboard() {
        open(ATTIC_DOOR);
        reader.findViewById(R.id.copy_button).performClick();
        ClipboardManager clipboard = reader.getSystemService(ClipboardManager.class);
        // The clipboard receives the raw stored body with its markup, while the share below sends
        // the rendered title and body.
        assertEquals("The door was <b>locked from the inside</b>. The police report is still "
                        + "<a href=\"https://example.org/report\">online</a>, unsigned.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Only the presence of a confirmation toast is checked, not its text.
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void shareSendsTheStoryThroughAChooser() {
        open(ATTIC_DOOR);
        reader.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the title, a space, a newline, and then the body without tags.
        assertEquals("The Attic Door \nThe door was locked from the inside. The police report is still "
                + "online, unsigned.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void twoFingersZoomTheTextAndOneDragsIt() {
        open(ENDLESS_HALL);
        // Zoom trace: the second finger lands 100 px from the first, which sets the starting
        // spacing. Moving it to 200 px apart grows the text, and moving it to 50 px apart shrinks
        // it.
        TextView story = story();
        float size = story.getTextSize();
        story.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        story.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        story.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        assertTrue(story.getTextSize() > size);
        size = story.getTextSize();
        story.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 150, 100));
        assertTrue(story.getTextSize() < size);
        story.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
        story.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
        // Idling runs any posted work before the drag starts.
        shadowOf(Looper.getMainLooper()).idle();

        // Drag trace: DOWN at y 300 and a MOVE to y 100 must leave scrollY at 200.
        story.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 300));
        story.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100));
        assertEquals(200, story.getScrollY());
    }

    @Test
    public void nightModeSwitchesBothColours() {
        open(ATTIC_DOOR);
        shadowOf(reader).clickMenuItem(R.id.night_mode);
        assertTrue(reader.isNightModeOn());
        // Expected colours are read from Constants, which reset set to known values.
        assertEquals(Color.parseColor(Constants.nightBackgroundColor), background());
        assertEquals(Color.parseColor(Constants.nightTextColor), story().getCurrentTextColor());
        shadowOf(reader).clickMenuItem(R.id.night_mode);
        assertFalse(reader.isNightModeOn());
        assertEquals(Color.parseColor(Constants.backgroundColor), background());
        assertEquals(Color.parseColor(Constants.textColor), story().getCurrentTextColor());
    }

    @Test
    public void pickedColoursShowAtOnceAndSurviveANewStart() throws Exception {
        open(ATTIC_DOOR);
        // Different positions for text and background, so mixing up the two pickers would fail the
        // checks.
        pick(R.id.text_color, 4);
        pick(R.id.background_color, 2);
        int text = Color.parseColor(ColorItemsFactory.getTextColorByIndex(4));
        int back = Color.parseColor(ColorItemsFactory.getBackgroundColorByIndex(2));
        assertEquals(text, story().getCurrentTextColor());
        assertEquals(back, background());

        // reset clears Constants and the copy flag but not SharedPreferences, so the colours must
        // come back from preferences through MainActivity's loadSettings.
        AppState.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        open(ATTIC_DOOR);
        assertEquals(text, story().getCurrentTextColor());
        assertEquals(back, background());
    }

    @Test
    public void pickedFontAndStyleReachTheStory() {
        open(ATTIC_DOOR);
        shadowOf(reader).clickMenuItem(R.id.font);
        choose(3);
        shadowOf(reader).clickMenuItem(R.id.font_style);
        choose(2);
        // The typeface family must be the chosen font name prefixed with fonts/, and style
        // position 2 must end as Typeface.ITALIC.
        assertEquals("fonts/" + Constants.fontsList.get(3),
                shadowOf(story().getTypeface()).getFontDescription().getFamilyName());
        assertEquals(Typeface.ITALIC, story().getTypeface().getStyle());
    }

    private void open(int row) {
        ListView list = main.get().findViewById(R.id.stories);
        // performItemClick fires the list's click listener; the intent it starts is captured here,
        // not run.
        shadowOf(list).performItemClick(row);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        reader = Robolectric.buildActivity(ToastsContainerActivity.class, intent).setup().get();
        // Idles the looper so posted work after the reader's setup is done before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView story() {
        return reader.findViewById(R.id.jokesItemText);
    }

    private int background() {
        // The container's background is a ColorDrawable once setBackgroundColor has run.
        return ((ColorDrawable) reader.findViewById(R.id.story_container).getBackground()).getColor();
    }

    private void pick(int menuItem, int position) {
        shadowOf(reader).clickMenuItem(menuItem);
        // Idling lets the dialog show before its grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        shadowOf(grid).performItemClick(position);
    }

    private void choose(int position) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(position);
    }

    private static MotionEvent touch(int action, float... xy) {
        // Each pair of floats becomes a pointer with ids 0, 1 and so on; for example, (100, 100,
        // 200, 100) gives two pointers 100 px apart on one row.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; pressure and size are 1, and there is no meta
        // state and no edge flags.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
