/*
 * Connects the six view fields of a search result row to their views and clears them on demand.
 * Each lookup checks both the id and the view type. unbind can run only once, since it nulls the
 * stored holder before clearing the fields.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchAdapter$MainProductsHolder_ViewBinding implements Unbinder {
    private SearchAdapter.MainProductsHolder target;

    public SearchAdapter$MainProductsHolder_ViewBinding(SearchAdapter.MainProductsHolder target, View source) {
        this.target = target;

        // A row layout that lacks any of these ids, or has a view of another type under one of
        // them, fails here with an error naming the quoted field.
        target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", CircleImageView.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
        target.productCategory = Utils.findRequiredViewAsType(source, R.id.productCategory, "field 'productCategory'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
        target.storeDetails = Utils.findRequiredViewAsType(source, R.id.storeDetails, "field 'storeDetails'", TextView.class);
        target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchAdapter.MainProductsHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the holder from keeping the row's views alive after unbind.
        target.productImage = null;
        target.productName = null;
        target.productCategory = null;
        target.productPrice = null;
        target.storeDetails = null;
        target.product = null;
    }
}
