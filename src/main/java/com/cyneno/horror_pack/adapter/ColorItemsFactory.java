/*
 * Holds fixed palettes of Color objects built from hex strings and hands them out either as arrays
 * or as one entry's color string by index. Six hue groups of fourteen entries each are joined by
 * getAllColors into one 84-entry array, while text and background palettes are served on their
 * own. Each array getter copies its entries into a fresh list and then into a new array, so
 * callers never receive the static field itself, though the Color objects inside are shared. The
 * by-index getters rebuild that copy on every call and then read a single entry.
 */
package com.cyneno.horror_pack.adapter;

import com.cyneno.horror_pack.model.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorItemsFactory {


    /**
     * Fourteen entries. getAllColors puts this group first, at indices 0..13, and index 0 is also
     * what getDefaultColor returns.
     */
    private static final Color[] greenColors = {
            new Color("#04D832"),
            new Color("#3AF964"),
            new Color("#68F887"),
            new Color("#8BFAA3"),
            new Color("#ACF7BC"),
            new Color("#B8FAC6"),
            new Color("#D5F6DD"),
            new Color("#025213"),
            new Color("#036919"),
            new Color("#217B34"),
            new Color("#387E47"),
            new Color("#439354"),
            new Color("#50AD64"),
            new Color("#5BC171")};


    /**
     * getAllColors places this group third, at indices 28..41 of the combined array.
     */
    private static final Color[] blueColors = {
            new Color("#05C0EB"),
            new Color("#26D3FA"),
            new Color("#45CDEC"),
            new Color("#6AD6EF"),
            new Color("#85DCF0"),
            new Color("#9EE4F3"),
            new Color("#C5EFF8"),
            new Color("#0307FC"),
            new Color("#3538FE"),
            new Color("#5254FE"),
            new Color("#6A6CFD"),
            new Color("#888AFE"),
            new Color("#A7A8FD"),
            new Color("#C2C3FE")};


    /**
     * Placed fourth by getAllColors, at indices 42..55.
     */
    private static final Color[] orangeColors = {
            new Color("#F5A505"),
            new Color("#F6AB15"),
            new Color("#FAB733"),
            new Color("#FAC14E"),
            new Color("#FACB6F"),
            new Color("#FAD68E"),
            new Color("#FBE5B7"),
            new Color("#F35E01"),
            new Color("#F6711F"),
            new Color("#F7863F"),
            new Color("#F99658"),
            new Color("#FAA671"),
            new Color("#FCB78C"),
            new Color("#FEC6A4")};

    /**
     * Placed last by getAllColors, at indices 70..83, so the combined array ends with this group's
     * final entry.
     */
    private static final Color[] redColors = {new Color("#B2030E"),
            new Color("#A1030D"),
            new Color("#A41922"),
            new Color("#A72E36"),
            new Color("#AA464D"),
            new Color("#AD595F"),
            new Color("#CF7C81"),
            new Color("#6F0103"),
            new Color("#630103"),
            new Color("#570203"),
            new Color("#5D1A1B"),
            new Color("#5F2425"),
            new Color("#5E2F30"),
            new Color("#614545")};
    /**
     * Declared fifth but placed second by getAllColors, at indices 14..27.
     */
    private static final Color[] tealColors = {
            new Color("#00F5F5"),
            new Color("#35F7F7"),
            new Color("#58FAFA"),
            new Color("#77FDFD"),
            new Color("#93FDFD"),
            new Color("#ACFEFE"),
            new Color("#C6FDFD"),
            new Color("#017474"),
            new Color("#038888"),
            new Color("#03A2A2"),
            new Color("#04BCBC"),
            new Color("#78C7C7"),
            new Color("#94C8C8"),
            new Color("#BFE0E0")};

    /**
     * Placed fifth by getAllColors, at indices 56..69.
     */
    private static final Color[] yellowColors = {
            new Color("#D6ED03"),
            new Color("#CBE104"),
            new Color("#B9CD03"),
            new Color("#C3D334"),
            new Color("#CAD560"),
            new Color("#CED77D"),
            new Color("#D2D89F"),
            new Color("#F8DB00"),
            new Color("#FAE22D"),
            new Color("#FDE84E"),
            new Color("#FBEA6C"),
            new Color("#FDEE83"),
            new Color("#FCF2A5"),
            new Color("#FCF6CA")};


    /**
     * Has 35 entries, so getTextColorByIndex accepts 0..34. "#181709" appears twice, at index 0 and
     * index 10.
     */
    private static final Color[] textColors = {
            new Color("#181709"),
            new Color("#080300"),
            new Color("#5e5753"),
            new Color("#f9f4f1"),
            new Color("#675b54"),
            new Color("#aa9c93"),
            new Color("#06470e"),
            new Color("#1b391f"),
            new Color("#603231"),
            new Color("#0bfd9c"),
            new Color("#181709"),
            new Color("#20c829"),
            new Color("#135298"),
            new Color("#605956"),
            new Color("#6cd033"),
            new Color("#e3a953"),
            new Color("#d46e9a"),
            new Color("#7f724c"),
            new Color("#87818b"),
            new Color("#212824"),
            new Color("#d98268"),
            new Color("#b98f85"),
            new Color("#318f9b"),
            new Color("#c06245"),
            new Color("#837b79"),
            new Color("#927e5e"),
            new Color("#8d8a64"),
            new Color("#67a18e"),
            new Color("#c78c63"),
            new Color("#374451"),
            new Color("#b6ab9a"),
            new Color("#e9bdbb"),
            new Color("#89856d"),
            new Color("#e8da8e"),
            new Color("#4ca79b")
    };

    /**
     * Has 28 entries, so getBackgroundColorByIndex accepts 0..27.
     */
    private static final Color[] backgroundColors = {
            new Color("#ece4d1"),
            new Color("#f7fcfb"),
            new Color("#eae3b6"),
            new Color("#060606"),
            new Color("#939991"),
            new Color("#77779a"),
            new Color("#282c40"),
            new Color("#8d958f"),
            new Color("#a4bacb"),
            new Color("#d79270"),
            new Color("#eadb98"),
            new Color("#83b58e"),
            new Color("#4f4a38"),
            new Color("#49545d"),
            new Color("#252d24"),
            new Color("#eeebc8"),
            new Color("#c34d1c"),
            new Color("#f6ab3a"),
            new Color("#af4e5b"),
            new Color("#a97473"),
            new Color("#4c66a4"),
            new Color("#f6b261"),
            new Color("#19314c"),
            new Color("#b8768e"),
            new Color("#f1aa51"),
            new Color("#a5bdd4"),
            new Color("#3a3f47"),
            new Color("#9c88ae")
    };

    /**
     * The join order is green, teal, blue, orange, yellow, red, which is not the order the fields
     * are declared in, so any caller that maps a position back to a color depends on this order. 6
     * × 14 gives 84 entries; for example, position 30 is the third blue entry, "#05C0EB" being
     * position 28.
     */
    public static final Color[] getAllColors() {
        List<Color> concatColorList = new ArrayList<>();
        concatColorList.addAll(Arrays.asList(greenColors));
        concatColorList.addAll(Arrays.asList(tealColors));
        concatColorList.addAll(Arrays.asList(blueColors));
        concatColorList.addAll(Arrays.asList(orangeColors));
        concatColorList.addAll(Arrays.asList(yellowColors));
        concatColorList.addAll(Arrays.asList(redColors));
        // Passing an array of exactly the list's size lets toArray fill and return that same array
        // instead of allocating another one.
        return concatColorList.toArray(new Color[concatColorList.size()]);
    }


    /**
     * Copies through a list so that writes into the returned array cannot change the static
     * palette.
     */
    public static final Color[] getTextColors() {
        List<Color> concatColorList = new ArrayList<>();
        concatColorList.addAll(Arrays.asList(textColors));
        return concatColorList.toArray(new Color[concatColorList.size()]);
    }

    /**
     * Same copy pattern as getTextColors, applied to the 28 background entries.
     */
    public static final Color[] getBackgroundColors() {
        List<Color> concatColorList = new ArrayList<>();
        concatColorList.addAll(Arrays.asList(backgroundColors));
        return concatColorList.toArray(new Color[concatColorList.size()]);
    }


    /**
     * Builds the full 35-entry copy just to read one slot; a pos outside 0..34 throws
     * ArrayIndexOutOfBoundsException instead of returning a fallback.
     */
    public static final String getTextColorByIndex(int pos) {
        return ColorItemsFactory.getTextColors()[pos].getColor();
    }

    /**
     * A pos outside 0..27 throws ArrayIndexOutOfBoundsException, and each call copies the whole
     * background palette first.
     */
    public static final String getBackgroundColorByIndex(int pos) {
        return ColorItemsFactory.getBackgroundColors()[pos].getColor();
    }

    /**
     * Reads the static array directly with no copy, always giving the first green entry's string.
     */
    public static String getDefaultColor() {
        return greenColors[0].getColor();
    }
}
