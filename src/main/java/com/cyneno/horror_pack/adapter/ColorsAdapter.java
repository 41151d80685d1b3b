/*
 * Shows each Color as a swatch: for each position it inflates the color_items layout and paints
 * its current_color view with that entry's hex string.
 */
package com.cyneno.horror_pack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cyneno.horror_pack.R;
import com.cyneno.horror_pack.model.Color;

public class ColorsAdapter extends ArrayAdapter<Color> {
    private final Context context;
    private Color[] colorObject;

    /**
     * The resource id -1 is fine because getView builds every row itself; the array is kept so
     * that getView can index it.
     */
    public ColorsAdapter(Context context, Color[] values) {
        super(context, -1, values);
        this.colorObject = values;
        this.context = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.color_items, parent, false);
        ImageView currentColor = rowView.findViewById(R.id.current_color);
        // parseColor throws IllegalArgumentException on a string it cannot parse, so every entry
        // must hold a form such as "#RRGGBB".
        currentColor.setBackgroundColor(android.graphics.Color.parseColor(colorObject[position].getColor()));
        return rowView;
    }
}
