/*
 * Drives the app from its launcher screen under Robolectric and prints a text summary of the home
 * screen. The test launches the splash screen and waits until it has started another activity. It
 * then launches the main screen with that same intent, so the hand-over is followed rather than
 * skipped. Once the categories list has a first row, print turns each home list into lines by
 * binding every adapter position into a fresh holder, and the recursive collect gathers the
 * visible text of each row.
 */
package com.brareto.qassim;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareto.qassim.UI.Activities.MainActivity;
import com.brareto.qassim.UI.Activities.SplashActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the API stand-in, launches the app's launcher screen under Robolectric, lets the
 * splash hand over to the main screen, and prints what the home screen shows.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
public class StartApp extends Harness {
    @Test
    public void start() {
        System.out.println("API server stand-in at http://127.0.0.1:" + server.getPort() + "/");
        SplashActivity splash = launch(SplashActivity.class);
        // Peeking leaves the started intent queued, so the getNextStartedActivity on the next line
        // can still take it.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = launch(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        RecyclerView categories = main.findViewById(R.id.rv_categories);
        // Only the categories list is waited on; the banner and product lists below are read as
        // they stand at this moment.
        waitForRows(categories, 1);
        ViewPager banners = main.findViewById(R.id.sliderVp);
        System.out.println("Home screen");
        System.out.println("  Banners: " + banners.getAdapter().getCount() + " images");
        print("Categories", categories);
        // Each section heading is the text of its label view, so the printed headings follow the
        // app's own strings.
        print(text(main.findViewById(R.id.specialOfferText)), main.findViewById(R.id.rv_products));
        print(text(main.findViewById(R.id.offerText)), main.findViewById(R.id.rv_offers));
        print(text(main.findViewById(R.id.mostViewedText)), main.findViewById(R.id.rv_most_view));
        System.out.println("  Notification badge: " + text(main.findViewById(R.id.notificationCount)));
    }

    /**
     * Builds one holder per position instead of reading the RecyclerView's children, so rows that
     * were never laid out are printed too. A list with no adapter prints a count of 0 and no rows.
     */
    private static void print(String section, RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        System.out.println("  " + section + " (" + count + ")");
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            collect(holder.itemView, texts);
            // A row with no visible non-empty text, such as an image-only row, prints as [image];
            // otherwise its texts appear in view-tree order joined by " | ".
            System.out.println("    - " + (texts.isEmpty() ? "[image]" : String.join(" | ", texts)));
        }
    }

    /**
     * Depth-first walk. A visible TextView with text is taken and not searched further, while a
     * hidden or empty TextView is skipped. Only the TextView's own visibility is checked, so text
     * inside a hidden parent is still collected.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
