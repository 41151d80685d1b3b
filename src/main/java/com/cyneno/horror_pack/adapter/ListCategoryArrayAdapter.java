/*
 * Lists story titles with their estimated read time and a read or new marker, and filters that
 * list in place. The constructor copies the input array into two lists: arraylist holds the full
 * set and categoryList holds what is shown, and getCount, getItem and getView read only
 * categoryList. Both filter methods rebuild categoryList from arraylist, so filters never stack,
 * and then call notifyDataSetChanged so the list redraws. The constructor also obtains a database
 * connection through DataBaseHelper.
 */
package com.cyneno.horror_pack.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.cyneno.horror_pack.R;
import com.cyneno.horror_pack.dao.DataBaseHelper;
import com.cyneno.horror_pack.model.MysteriesTitleModel;
import com.cyneno.horror_pack.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ListCategoryArrayAdapter extends BaseAdapter {
    private final int sdk = Build.VERSION.SDK_INT;
    String clipboardMessage = "\u00d0\u00a1\u00d0\u00ba\u00d0\u00be\u00d0\u00bf\u00d0\u00b8\u00d1\u0080\u00d0\u00be\u00d0\u00b2\u00d0\u00b0\u00d0\u00bd\u00d0\u00be \u00d0\u00b2 \u00d0\u00b1\u00d1\u0083\u00d1\u0084\u00d0\u00b5\u00d1\u0080 \u00d0\u00be\u00d0\u00b1\u00d0\u00bc\u00d0\u00b5\u00d0\u00bd\u00d0\u00b0!";
    String favoriteSavedMessage = "\u00d0\u0094\u00d0\u00be\u00d0\u00b1\u00d0\u00b0\u00d0\u00b2\u00d0\u00bb\u00d0\u00b5\u00d0\u00bd\u00d0\u00be \u00d0\u00b2 \u00d0\u00b8\u00d0\u00b7\u00d0\u00b1\u00d1\u0080\u00d0\u00b0\u00d0\u00bd\u00d0\u00bd\u00d0\u00be\u00d0\u00b5!";
    private float textSize;
    private SQLiteDatabase openConnection;
    private Activity activity;
    /**
     * The white default is always replaced, because the only constructor assigns the color
     * argument.
     */
    private int color = Color.WHITE;
    String favoriteRemovedMessage = "\u00d0\u00a3\u00d0\u00b4\u00d0\u00b0\u00d0\u00bb\u00d0\u00b5\u00d0\u00bd\u00d0\u00be \u00d0\u00b8\u00d0\u00b7 \u00d0\u00b8\u00d0\u00b7\u00d0\u00b1\u00d1\u0080\u00d0\u00b0\u00d0\u00bd\u00d0\u00bd\u00d0\u00be\u00d0\u00b3\u00d0\u00be!";
    private int grayTextColor = -1979711488;
    private Context context;
    private List<MysteriesTitleModel> categoryList;
    private List<MysteriesTitleModel> arraylist;
    private android.text.ClipboardManager clipboardOld;
    private ClipboardManager clipboardNew;

    /**
     * Two separate lists are needed because the filters replace or clear categoryList; arraylist
     * is not changed after this point in the shown code, so every filter starts from the full set.
     * A null array throws from Arrays.asList.
     */
    public ListCategoryArrayAdapter(Context context, MysteriesTitleModel[] jokesArray, int color) {
        this.context = context;
        this.categoryList = new ArrayList<>();
        this.categoryList.addAll(Arrays.asList(jokesArray));
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(categoryList);
        this.color = color;
        openConnection = DataBaseHelper.getSqlLiteConnection(this.context);
    }


    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public MysteriesTitleModel getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, so an item's id changes whenever a filter changes what sits at
        // that position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.category_items, parent, false);
        TextView textView = rowView.findViewById(R.id.categoryItemText);
        textView.setText(categoryList.get(position).getMysterieTitle());
        textView.setTextColor(color);
        textView = rowView.findViewById(R.id.readTimeForecast);
        textView.setText(categoryList.get(position).getEstimatedTime());
        textView.setTextColor(Color.parseColor("#7c7a7a"));
        MysteriesTitleModel currentModel = categoryList.get(position);
        // Unread items with id above FIRST_NEW_STORY_ID get NEW_STORY. Read items get CHECK_MARK,
        // which is checked second and so always wins. Other unread items keep the layout's mark.
        if (currentModel.getId() > Constants.FIRST_NEW_STORY_ID && !currentModel.isRead()) {
            ((TextView) rowView.findViewById(R.id.readCheckMark)).setText(Constants.NEW_STORY);
        }
        if (currentModel.isRead()) {
            ((TextView) rowView.findViewById(R.id.readCheckMark)).setText(Constants.CHECK_MARK);
        }
        return rowView;
    }


    /**
     * Matching is a case-insensitive substring test, with both sides lowercased. For example,
     * "night" matches "The Night Train". With non-empty text, isRead is not consulted at all. With
     * empty text, 2 restores everything, 0 keeps read items, and any other value keeps unread
     * ones. A null charText throws a NullPointerException.
     */
    public void filterListByText(String charText, int isRead) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing matters for the addAll branch, which refills this same list object; without the
        // clear, entries would be duplicated.
        categoryList.clear();
        final String finalCharText = charText;
        if (charText.length() == 0) {
            if (isRead == 2) {
               categoryList.addAll(arraylist);
            } else {
                // 0 means keep items whose isRead() is true, matching filterList's case 0. The
                // title filter below always passes here, because finalCharText is empty.
                boolean finalCondition = (isRead == 0);
                categoryList = Stream.of(arraylist).filter(s -> s.isRead() == finalCondition)
                        .filter(s -> s.getMysterieTitle().toLowerCase().contains(finalCharText))
                        .collect(Collectors.toList());
            }
        } else {
            categoryList = Stream.of(arraylist).filter(mysterie -> mysterie.getMysterieTitle().toLowerCase().contains(finalCharText))
                    .collect(Collectors.toList());
        }
        notifyDataSetChanged();
    }

    /**
     * Type 0 keeps read items, 1 unread, 2 all, 3 ids above FIRST_NEW_STORY_ID, 4 short, 5 not
     * short. Any other value leaves the list empty, because it was cleared and no case refills it.
     */
    public void filterList(int type) {
        // Only case 2 reuses the cleared list. The other cases assign a newly collected list, so
        // the clear just empties the old one.
        categoryList.clear();
        switch (type) {
            case 0:
                categoryList = Stream.of(arraylist).filter(s -> s.isRead())
                        .collect(Collectors.toList());
                break;
            case 1:
                categoryList = Stream.of(arraylist).filter(s -> !s.isRead())
                        .collect(Collectors.toList());
                break;
            case 2:
                categoryList.addAll(arraylist);
                break;
            case 3:
                // Uses the same threshold as the NEW_STORY marker in getView, but keeps read items
                // as well.
                categoryList = Stream.of(arraylist).filter(s -> s.getId() > Constants.FIRST_NEW_STORY_ID)
                        .collect(Collectors.toList());
                break;
            case 4:
                categoryList = Stream.of(arraylist).filter(s -> s.isShort())
                        .collect(Collectors.toList());
                break;
            case 5:
                categoryList = Stream.of(arraylist).filter(s -> !s.isShort())
                        .collect(Collectors.toList());
        }
        notifyDataSetChanged();
    }
}
