/*
 * Connects CategoryProductsActivity to its layout. It looks up the title, search box and loading
 * indicator by id and stores them in the activity's fields. It also routes clicks on the back,
 * filter and search views to back, filterSearch and doSearch, and unbind reverses all of these
 * links.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CategoryProductsActivity_ViewBinding implements Unbinder {
    private CategoryProductsActivity target;

    private View barBackView;

    private View filterView;

    private View searchView;

    /**
     * Uses the window's decor view as the root under which the ids are looked up.
     */
    public CategoryProductsActivity_ViewBinding(CategoryProductsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The findRequired calls fail if an id is absent or has the wrong type; the quoted strings
     * name the field or method for that error.
     */
    public CategoryProductsActivity_ViewBinding(final CategoryProductsActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchEditText'", EditText.class);
        target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
        // Each click view is also kept in a field (barBackView, filterView, searchView) so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
        barBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.filter, "method 'filterSearch'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "method 'doSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSearch();
            }
        });
    }

    /**
     * Can run only once, since a second call finds target already null and throws. It nulls the
     * three activity fields and detaches the three listeners, so the binding holds neither the
     * activity nor the views.
     */
    @Override
    public void unbind() {
        CategoryProductsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.searchEditText = null;
        target.avi = null;

        barBackView.setOnClickListener(null);
        barBackView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
