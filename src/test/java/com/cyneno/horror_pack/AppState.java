/*
 * Test helper that puts the app's static state back to known values, reaching private static
 * fields by reflection. reset closes and drops the shared DataBaseHelper so that the next activity
 * opens a fresh copy. It also clears MainActivity's copy flag so the shipped database is copied
 * again, and it restores the Constants and Zooming fields that activities change. db and rowText
 * let tests read the database and bound list rows directly.
 */
package com.cyneno.horror_pack;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneno.horror_pack.activity.MainActivity;
import com.cyneno.horror_pack.dao.DataBaseHelper;
import com.cyneno.horror_pack.messages.NotificationManager;
import com.cyneno.horror_pack.utils.Constants;
import com.cyneno.horror_pack.utils.ViewZoom.Mode;
import com.cyneno.horror_pack.utils.ViewZoom.Zooming;

import java.lang.reflect.Field;

/** Resets the app's statics, which outlive a test in Robolectric's one class loader. */
final class AppState {

    static void reset() throws Exception {
        // The helper is removed from the field before it is closed, so no later caller can reach
        // the closed helper through it.
        DataBaseHelper shared = (DataBaseHelper) set(DataBaseHelper.class, "db", null);
        if (shared != null) {
            shared.close();
        }
        set(DataBaseHelper.class, "jokesDAO", null);
        set(NotificationManager.class, "mInstance", null);
        set(MainActivity.class, "dataBasePrepared", false);
        Constants.textColor = "#000000";
        Constants.backgroundColor = "#000000";
        Constants.nightTextColor = "#20c829";
        Constants.nightBackgroundColor = "#000000";
        Constants.currentFontSelected = 0;
        Constants.currentFontStyleSelected = 0;
        Constants.isPersonalizedAdv = true;
        Constants.contextContainer = null;
        Zooming.mode = Mode.NONE;
        Zooming.oldDist = 1f;
    }

    static SQLiteDatabase db() throws Exception {
        Field field = DataBaseHelper.class.getDeclaredField("db");
        field.setAccessible(true);
        // Works only after an activity has opened the helper; before that the field is null and
        // this throws NullPointerException.
        return ((DataBaseHelper) field.get(null)).getWritableDatabase();
    }

    /** The text of a view in the list's row at position, bound as the list binds it. */
    static String rowText(ListView list, int position, int id) {
        // A fresh row from getView with no recycled view, so the text is what the adapter binds
        // for that position now.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the previous value so the caller can dispose of it; works only for static fields,
     * because the instance argument is null.
     */
    private static Object set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }
}
