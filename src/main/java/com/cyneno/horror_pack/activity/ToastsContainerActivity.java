/*
 * Shows a single story, read from the database by id, and marks it read right after the first
 * bind. The story is drawn by taking the view for position 0 of a ListCompetitionArrayAdapter and
 * placing it in the container. showStory repeats this whole bind whenever night mode, a colour,
 * the font or the style changes, and it carries the current text size over from the old TextView.
 * Every settings change updates two places together: the static fields of Constants, which the
 * bind reads, and the default SharedPreferences, which MainActivity copies back into Constants on
 * its next create. Touches on the text drive the shared static state of Zooming.
 */
package com.cyneno.horror_pack.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cyneno.horror_pack.R;
import com.cyneno.horror_pack.adapter.ColorItemsFactory;
import com.cyneno.horror_pack.adapter.ColorsAdapter;
import com.cyneno.horror_pack.adapter.ListCompetitionArrayAdapter;
import com.cyneno.horror_pack.dao.DataBaseHelper;
import com.cyneno.horror_pack.model.Competition;
import com.cyneno.horror_pack.utils.Constants;
import com.cyneno.horror_pack.utils.ViewZoom.Mode;
import com.cyneno.horror_pack.utils.ViewZoom.Zooming;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Reader of one story, with its night mode, colour and font settings in the action bar menu.
 */
public class ToastsContainerActivity extends Activity {

    /** The styles that ViewUtils.getFontStyle reads, in the order of R.array.font_styles. */
    private static final int[] FONT_STYLES = {0, 1, 3};

    /**
     * Default preferences, the same ones MainActivity's loadSettings reads; the night-mode flag is
     * read from here on each use rather than from Constants.
     */
    private SharedPreferences settings;
    /**
     * Only the view for its first position is ever bound into the container.
     */
    private List<Competition> story;
    private ViewGroup container;
    private TextView storyText;
    /**
     * Starts from the dimension resource and afterwards follows the bound TextView's size, so a
     * rebind keeps the current zoom.
     */
    private float textSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.contextContainer = this;
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_toasts_container);
        container = findViewById(R.id.story_container);
        textSize = getResources().getDimension(R.dimen.story_text_size);
        // A missing extra gives id 0.
        int id = getIntent().getIntExtra(MainActivity.STORY_ID, 0);
        SQLiteDatabase db = DataBaseHelper.getSqlLiteConnection(this);
        story = DataBaseHelper.getJokesDAO().getJokesPortion(db, id).getJokes();
        // The bind runs before the read mark is written, so the mark is set only once the query
        // and bind have succeeded.
        showStory();
        // Passing true marks the story read; MainActivity's requery in onResume then shows the
        // mark on its row.
        DataBaseHelper.getJokesDAO().updateReadToast(db, id, true);
    }

    /**
     * Read from preferences on every call, so a toggle shows at once; false when the flag was
     * never stored.
     */
    public boolean isNightModeOn() {
        return settings.getBoolean(Constants.NIGHT_MODE, false);
    }

    /** Binds the story anew, so that the current colours, font and text size show at once. */
    private void showStory() {
        // On the first call storyText is null and textSize keeps the resource value. Both
        // getDimension and getTextSize give pixels, so the size carries over between rebinds
        // without conversion.
        if (storyText != null) {
            textSize = storyText.getTextSize();
        }
        boolean night = isNightModeOn();
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
        // stored colour must be in a form it accepts, such as #RRGGBB.
        container.setBackgroundColor(Color.parseColor(night ? Constants.nightBackgroundColor : Constants.backgroundColor));
        ListCompetitionArrayAdapter adapter = new ListCompetitionArrayAdapter(this, this, story, textSize,
                Color.parseColor(night ? Constants.nightTextColor : Constants.textColor),
                getSystemService(CLIPBOARD_SERVICE), FirebaseAnalytics.getInstance(this));
        // Old views are dropped before the new one is added, so the container holds only one story
        // view at a time.
        container.removeAllViews();
        // A null convertView makes the adapter build a new view on each rebind.
        container.addView(adapter.getView(0, null, container));
        // Looked up again after each rebind because the old TextView was removed, and the touch
        // listener must be attached to the new one.
        storyText = container.findViewById(R.id.jokesItemText);
        storyText.setOnTouchListener(this::onStoryTouch);
    }

    /** Two fingers zoom the story's text, one finger drags it; taps go on to its links. */
    private boolean onStoryTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // DOWN starts a drag and records the finger's y in tvPos0 and the current scroll in
            // tvPos1. For example, a DOWN at y 300 followed by a MOVE to y 100 leaves the text
            // scrolled by 200, as ReaderTest checks.
            case MotionEvent.ACTION_DOWN:
                Zooming.mode = Mode.DRAG;
                Zooming.tvPos0.set(0, (int) event.getY());
                Zooming.tvPos1.set(0, storyText.getScrollY());
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger stores the starting spacing in oldDist and switches to zoom.
                // Spreading the fingers past that spacing grows the text, and closing them shrinks
                // it.
                Zooming.oldDist = Zooming.spacing(event);
                Zooming.mode = Mode.ZOOM;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A zoom move needs at least two pointers; with one left in ZOOM mode, a move
                // changes nothing.
                if (Zooming.mode == Mode.ZOOM && event.getPointerCount() > 1) {
                    Zooming.doZoom(event, storyText);
                } else if (Zooming.mode == Mode.DRAG) {
                    Zooming.doScroll(event, storyText);
                }
                return true;
            // Lifting one of two fingers sets NONE, so the remaining finger neither zooms nor
            // drags until a new DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                Zooming.mode = Mode.NONE;
                return true;
            // UP, CANCEL and other actions reset the mode and return false, so the view's own
            // handling still runs.
            default:
                Zooming.mode = Mode.NONE;
                return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.reader, menu);
        // The checkbox takes its state from preferences each time the menu is built.
        menu.findItem(R.id.night_mode).setChecked(isNightModeOn());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.night_mode) {
            // The new state is derived from the stored flag, not from the item, and is then
            // written to both the item and preferences before the rebind reads it.
            boolean night = !isNightModeOn();
            item.setChecked(night);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // showStory right after already sees the new mode.
            settings.edit().putBoolean(Constants.NIGHT_MODE, night).apply();
            showStory();
        } else if (itemId == R.id.text_color || itemId == R.id.background_color) {
            // One picker serves both menu items; the boolean selects the text or the background
            // swatches.
            pickColor(itemId == R.id.text_color);
        } else if (itemId == R.id.font) {
            new AlertDialog.Builder(this)
                    .setItems(Constants.fontsList.toArray(new String[0]), (dialog, which) -> {
                        // which is the index into Constants.fontsList and is stored unchanged.
                        Constants.currentFontSelected = which;
                        settings.edit().putInt(Constants.FONT_SETTING, which).apply();
                        showStory();
                    }).show();
        } else if (itemId == R.id.font_style) {
            new AlertDialog.Builder(this)
                    .setItems(R.array.font_styles, (dialog, which) -> {
                        // The dialog position is mapped through FONT_STYLES before it is stored:
                        // positions 0, 1 and 2 store 0, 1 and 3.
                        Constants.currentFontStyleSelected = FONT_STYLES[which];
                        settings.edit().putInt(Constants.FONT_STYLE_SETTING, FONT_STYLES[which]).apply();
                        showStory();
                    }).show();
        } else {
            // Items not handled here go to the platform's default handling.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** A grid of swatches; the tapped one goes to the day or night colour by the night mode. */
    private void pickColor(boolean text) {
        GridView grid = new GridView(this);
        grid.setNumColumns(GridView.AUTO_FIT);
        // Each column is 48 dp converted to pixels by the screen density, so at density 2.0 a
        // column is 96 px; AUTO_FIT fits as many columns as the dialog width allows.
        grid.setColumnWidth((int) (48 * getResources().getDisplayMetrics().density));
        grid.setAdapter(new ColorsAdapter(this, text ? ColorItemsFactory.getTextColors() : ColorItemsFactory.getBackgroundColors()));
        // The dialog is shown before the click listener is set, and the listener captures this
        // dialog in order to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(grid).show();
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the same list the adapter was built from, so the factory returns
            // the colour of the tapped swatch.
            String color = text ? ColorItemsFactory.getTextColorByIndex(position)
                    : ColorItemsFactory.getBackgroundColorByIndex(position);
            String key;
            // Night mode is checked at the moment of the tap, so the colour goes to whichever mode
            // is active then.
            if (isNightModeOn()) {
                key = text ? Constants.NIGHT_TEXT_COLOR : Constants.NIGHT_BACKGROUND_COLOR;
                if (text) Constants.nightTextColor = color; else Constants.nightBackgroundColor = color;
            } else {
                key = text ? Constants.TEXT_COLOR : Constants.BACKGROUND_COLOR;
                if (text) Constants.textColor = color; else Constants.backgroundColor = color;
            }
            // The key and the Constants field are chosen in the same branch, so the in-memory
            // value and the stored value stay paired for the next start.
            settings.edit().putString(key, color).apply();
            dialog.dismiss();
            showStory();
        });
    }
}
