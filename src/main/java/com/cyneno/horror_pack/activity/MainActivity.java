/*
 * Readies the app and shows the story list. onCreate stores the asset manager in Constants, copies
 * stored preferences into Constants' static colour and font fields, registers the notification
 * channel and, once per process, copies the shipped database into place before it inflates the
 * layout. onResume rebuilds the story adapter from the database each time the screen returns. The
 * search box and the kinds spinner then narrow that adapter's rows in place. A tapped row opens
 * ToastsContainerActivity with the row's id under STORY_ID. Because onResume replaces the adapter,
 * the listeners reach it through the field and always filter the newest one.
 */
package com.cyneno.horror_pack.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyneno.horror_pack.R;
import com.cyneno.horror_pack.adapter.ColorItemsFactory;
import com.cyneno.horror_pack.adapter.ListCategoryArrayAdapter;
import com.cyneno.horror_pack.dao.DataBaseHelper;
import com.cyneno.horror_pack.utils.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher: prepares the database, loads the reading settings and lists the stories.
 */
public class MainActivity extends Activity {

    /**
     * Intent extra key that carries the tapped story's id to ToastsContainerActivity, which reads
     * it back with a default of 0.
     */
    public static final String STORY_ID = "storyId";

    /** Set once the stories are in place: a later start in the same process keeps the open file. */
    private static boolean dataBasePrepared;

    /**
     * Replaced on every onResume and null until the first one; the listeners below dereference it,
     * so they work only after onResume has run.
     */
    private ListCategoryArrayAdapter adapter;
    private ListView stories;
    private EditText search;
    private Spinner kinds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in a static field of Constants before the settings and database steps run.
        Constants.assetManager = getAssets();
        // Settings reach Constants before the layout is inflated, so the list's first bind already
        // sees the stored values.
        loadSettings();
        createNotificationChannel();
        // The flag is set only after prepareDataBase returns; if the copy throws, the flag stays
        // false and the next onCreate tries again.
        if (!dataBasePrepared) {
            prepareDataBase();
            dataBasePrepared = true;
        }
        setContentView(R.layout.activity_main);
        stories = findViewById(R.id.stories);
        search = findViewById(R.id.search);
        kinds = findViewById(R.id.kinds);
        // Preselects position 2, which readFilter's comment names as all.
        kinds.setSelection(2);
        // getItem is asked of the adapter currently in the field, the one onResume last set, so
        // position refers to the rows it shows now.
        stories.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, ToastsContainerActivity.class).putExtra(STORY_ID, adapter.getItem(position).getId())));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters by the whole text, combined with the clamped kind. An
                // emptied box also passes through here, so clearing the search still applies the
                // read filter.
                adapter.filterListByText(s.toString(), readFilter());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        kinds.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is passed; the search box's text is not given to this call.
                adapter.filterList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Lists the stories anew, so that a story read meanwhile shows its mark, under the current
     * search and kind.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // List rows always get black text, whatever the reader's colour settings are.
        adapter = new ListCategoryArrayAdapter(this, DataBaseHelper.getJokesDAO()
                .getMysteriesTitle(DataBaseHelper.getSqlLiteConnection(this)), Color.BLACK);
        stories.setAdapter(adapter);
        // With text in the box the text filter wins, combined with the clamped kind; otherwise the
        // kind alone applies. The rebuilt list therefore matches what the listeners last showed.
        if (search.length() > 0) {
            adapter.filterListByText(search.getText().toString(), readFilter());
        } else {
            adapter.filterList(kinds.getSelectedItemPosition());
        }
    }

    /** The kinds read (0), unread (1) and all (2) filter a search; the others search all. */
    private int readFilter() {
        // Positions above 2 clamp to 2. For example, the kinds at positions 3 and 4 both yield 2,
        // so a search under them matches across all stories.
        return Math.min(kinds.getSelectedItemPosition(), 2);
    }

    private void loadSettings() {
        // Each read falls back to the value already in Constants, except three: the day
        // background, which defaults to the first background swatch, and the font and style
        // indices, which default to 0.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        Constants.textColor = settings.getString(Constants.TEXT_COLOR, Constants.textColor);
        Constants.backgroundColor = settings.getString(Constants.BACKGROUND_COLOR,
                ColorItemsFactory.getBackgroundColorByIndex(0));
        Constants.nightTextColor = settings.getString(Constants.NIGHT_TEXT_COLOR, Constants.nightTextColor);
        Constants.nightBackgroundColor = settings.getString(Constants.NIGHT_BACKGROUND_COLOR, Constants.nightBackgroundColor);
        Constants.currentFontSelected = settings.getInt(Constants.FONT_SETTING, 0);
        Constants.currentFontStyleSelected = settings.getInt(Constants.FONT_STYLE_SETTING, 0);
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26 (O); older platforms skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Constants.CHANNEL_ID, Constants.CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(Constants.CHANNEL_DESCRIPTION);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    /**
     * Copies the shipped database over the file that the helper opens, unless the helper finds a
     * full-size one there already.
     */
    private void prepareDataBase() {
        DataBaseHelper helper = new DataBaseHelper(this);
        // Returns early on true, so an existing file is not overwritten and its earlier writes
        // survive.
        if (helper.createDataBase()) {
            return;
        }
        // Both streams close when the block ends, even on an exception; the output stream
        // truncates the file at the path for Constants.DB_NAME and writes it anew.
        try (InputStream in = helper.returnOpenedBD();
             OutputStream out = new FileOutputStream(getDatabasePath(Constants.DB_NAME))) {
            byte[] portion = new byte[Constants.DB_BYTES_PORTION];
            int length;
            // Copies in chunks of Constants.DB_BYTES_PORTION bytes and writes only the length each
            // read filled. For example, 10000 bytes in 4096-byte chunks are copied as 4096, 4096
            // and 1808.
            while ((length = in.read(portion)) > 0) {
                out.write(portion, 0, length);
            }
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked one, so onCreate fails and
            // dataBasePrepared stays false.
            throw new IllegalStateException("The stories could not be copied", e);
        }
    }
}
