package com.brareto.qassim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.qassim.Pereferences.LanguagePrefManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Row, scroll and started-screen helpers shared by the browsing and store tests. */
abstract class BrowseSupport extends Harness {

    @Before
    public void english() {
        new LanguagePrefManager(context()).setAppLanguage("en");
    }

    /** Builds and binds the row at a position as the list would show it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(row(list, i).findViewById(nameId)));
        }
        return names;
    }

    /**
     * Lays the list out and scrolls to its end, as a user's fling does; from the top, so that a list
     * already at its end is scrolled again.
     */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        idle();
    }

    /** Opens the filter sheet, picks an option and applies it. */
    static void pickFilter(Activity screen, int option) {
        click(screen, R.id.filter);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.classification).performClick();
    }

    static Intent next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null) throw new AssertionError("no screen started");
        return i;
    }
}
