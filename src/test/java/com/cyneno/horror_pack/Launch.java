/*
 * Finds the launcher activity from the manifest the way the platform does, by querying for MAIN
 * with category LAUNCHER in this package. It then starts that activity through Robolectric's full
 * setup and prints each list row as title, reading time and read mark, separated by bars. It
 * asserts nothing and does not call AppState.reset.
 */
package com.cyneno.horror_pack;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the manifest's launcher activity and prints each row of its story list. Not a test:
 * run it with mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match and throws IndexOutOfBoundsException if the manifest declares no
        // launcher.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so onResume has already set
        // the list's adapter.
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        ListView list = activity.findViewById(R.id.stories);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            System.out.println(text(row, R.id.categoryItemText) + " | " + text(row, R.id.readTimeForecast)
                    + " | " + text(row, R.id.readCheckMark));
        }
    }

    private static String text(View row, int id) {
        // Throws if a row lacks a view with the given id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
