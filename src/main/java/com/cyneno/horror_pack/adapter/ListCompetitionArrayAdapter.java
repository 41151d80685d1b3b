/*
 * Renders each Competition as a styled text block with copy and share buttons. getView sets the
 * font, size and color from constructor arguments and shared Constants, writes a bold-italic title
 * line, and then appends the body parsed as HTML with clickable links. Copy puts the raw body on
 * the clipboard through whichever clipboard type the constructor stored for the running SDK, shows
 * a toast, logs an analytics event, and may show an interstitial ad. Share sends the displayed
 * text through a chooser. The two constructors differ only in text color: the shorter one forces
 * white, which getView treats as a request for the shared text color.
 */
package com.cyneno.horror_pack.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.cyneno.horror_pack.R;
import com.cyneno.horror_pack.dao.DataBaseHelper;
import com.cyneno.horror_pack.model.Competition;
import com.cyneno.horror_pack.utils.Constants;
import com.cyneno.horror_pack.utils.ViewUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class ListCompetitionArrayAdapter extends ArrayAdapter<Competition> {
    private final int sdk = Build.VERSION.SDK_INT;
    String clipboardMessage = "\u00d0\u00a1\u00d0\u00ba\u00d0\u00be\u00d0\u00bf\u00d0\u00b8\u00d1\u0080\u00d0\u00be\u00d0\u00b2\u00d0\u00b0\u00d0\u00bd\u00d0\u00be \u00d0\u00b2 \u00d0\u00b1\u00d1\u0083\u00d1\u0084\u00d0\u00b5\u00d1\u0080 \u00d0\u00be\u00d0\u00b1\u00d0\u00bc\u00d0\u00b5\u00d0\u00bd\u00d0\u00b0!";
    private float textSize;
    private SQLiteDatabase openConnection;
    private Activity activity;
    private int color = Color.WHITE;
    FirebaseAnalytics mFirebaseAnalytics;
    private ClipboardManager clipboardOld;
    private android.content.ClipboardManager clipboardNew;
    private Context context;
    private List<Competition> jokesList;

    /**
     * The clipboard must be android.text.ClipboardManager below Honeycomb and
     * android.content.ClipboardManager otherwise, or the cast throws ClassCastException. The same
     * list reference is passed to super and kept in jokesList, which getView indexes.
     */
    public ListCompetitionArrayAdapter(Context context, Activity activity, List<Competition> jokesArray, float textSize, int color, Object clipboard, FirebaseAnalytics firebaseAnalytics) {
        super(context, -1, jokesArray);
        this.context = context;
        this.jokesList = jokesArray;
        this.textSize = textSize;
        this.activity = activity;
        this.color = color;
        mFirebaseAnalytics = firebaseAnalytics;

        if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            clipboardOld = (ClipboardManager) clipboard;
        } else {
            clipboardNew = (android.content.ClipboardManager) clipboard;
        }
        openConnection = DataBaseHelper.getSqlLiteConnection(this.context);

    }

    /**
     * Setting white here means getView always takes its text color from Constants.textColor for
     * adapters built this way.
     */
    public ListCompetitionArrayAdapter(Context context, Activity activity, List<Competition> jokesArray, float textSize, Object clipboard, FirebaseAnalytics firebaseAnalytics) {
        super(context, -1, jokesArray);
        this.context = context;
        this.jokesList = jokesArray;
        this.activity = activity;
        this.color = Color.WHITE;
        mFirebaseAnalytics = firebaseAnalytics;

        if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
            clipboardOld = (ClipboardManager) clipboard;
        } else {
            clipboardNew = (android.content.ClipboardManager) clipboard;
        }

        this.textSize = textSize;
        openConnection = DataBaseHelper.getSqlLiteConnection(this.context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.joke_items, parent, false);
        TextView textView = rowView.findViewById(R.id.jokesItemText);
        // The font file is "fonts/" plus the name at index currentFontSelected in
        // Constants.fontsList, so that index must be in range.
        ViewUtils.setFonts(textView, Constants.assetManager, "fonts/" + Constants.fontsList.get(Constants.currentFontSelected));
        ImageButton copy = rowView.findViewById(R.id.copy_button);
        ImageButton share = rowView.findViewById(R.id.share_button);
        // The size is in raw pixels rather than sp, so the caller must pass an already scaled
        // value.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A custom color applies only when it is not white and night mode is on. In every other
        // case, Constants.textColor is parsed and must be a valid color string.
        if (color != Color.WHITE && Constants.contextContainer.isNightModeOn()) {
            textView.setTextColor(color);
        } else {
            textView.setTextColor(Color.parseColor(Constants.textColor));
        }
        // "]" marks where the title ends. After the strip, indexOf("]") equals the title length,
        // so the BOLD_ITALIC span covers exactly the title. For "Night", the text is "Night \n"
        // and the span is 0..5. A "]" inside the title ends the span earlier.
        final String titleLine = jokesList.get(position).getTitle() + "] \n";
        Spannable spannable = new SpannableString(titleLine.replace("]", ""));
        spannable.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, titleLine.indexOf("]"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // The body is rendered from HTML, so tags are not shown as text; setMovementMethod below
        // is what makes the links inside it respond to taps.
        textView.append(Html.fromHtml(jokesList.get(position).getCompetition()));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the constructor's SDK check, so the clipboard field used here is the one
                // that was assigned.
                if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
                    // Copies the raw body string, including any HTML markup, not the rendered text
                    // on screen.
                    clipboardOld.setText(jokesList.get(position).getCompetition());
                } else {
                    ClipData clip = ClipData.newPlainText("anekdot", jokesList.get(position).getCompetition());
                    clipboardNew.setPrimaryClip(clip);
                }
                // If building or showing the toast throws, the catch shows a plain English toast
                // instead. Analytics failures are swallowed by the inner try, so they never
                // trigger that fallback. The finally block runs the ad logic in both cases.
                try {
                    Toast.makeText(context, Constants.getString(clipboardMessage, "Copied to the clipboard!"), Toast.LENGTH_SHORT).show();
                    try {
                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, "copyToClipboard");
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "usedClipboardButton");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    } catch (Exception e) {

                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Copied to the clipboard!", Toast.LENGTH_SHORT).show();
                } finally {
                    // 3 is the interstitial ad type
                    if (!Constants.isDisabled) {
                        // The isLoaded check means nothing is shown when no interstitial is ready,
                        // and the view event is logged only after show is called.
                        if (Appodeal.isLoaded(3)) {
                            Appodeal.show(activity, 3);
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "AdvertiseCopyToClipboardJoke");
                                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "AdvertiseCopyToClipboardJoke");
                                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ClipboardCopyJokeAdvertise");
                                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the story as shown: the title line and the rendered body.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // A wildcard type leaves every target app in the chooser, even though only text is
                // attached.
                sharingIntent.setType("*/*");
                // Reads the text at click time, so the shared string is the title line followed by
                // the rendered body, with HTML tags already removed.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, textView.getText().toString());
                try {
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "sharingIntent");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "usedSharingButton");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);
                } catch (Exception e) {

                }
                // Wrapping the intent in a chooser shows the "Share using" picker each time,
                // rather than sending straight to a default app.
                context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
            }
        });
        return rowView;
    }
}
