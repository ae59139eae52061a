/*
 * Connects the seven view fields of a review row that has a report icon to their views, and later
 * clears them. The constructor finds each view by id and expected type and assigns it to the
 * holder. unbind nulls the same fields and throws if it runs a second time, because the first run
 * drops the holder reference.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewProviderAdapter$ReviewHolder_ViewBinding implements Unbinder {
    private ReviewProviderAdapter.ReviewHolder target;

    public ReviewProviderAdapter$ReviewHolder_ViewBinding(ReviewProviderAdapter.ReviewHolder target,
                                                          View source) {
        this.target = target;

        // A missing view, or one of another type, raises an error naming the quoted field.
        target.addSpam = Utils.findRequiredViewAsType(source, R.id.addSpam, "field 'addSpam'", ImageView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
        target.createdDate = Utils.findRequiredViewAsType(source, R.id.createdDate, "field 'createdDate'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.rateNumber = Utils.findRequiredViewAsType(source, R.id.rateNumber, "field 'rateNumber'", TextView.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
        target.userRating = Utils.findRequiredViewAsType(source, R.id.userRating, "field 'userRating'", AppCompatRatingBar.class);
    }

    @Override
    public void unbind() {
        ReviewProviderAdapter.ReviewHolder target = this.target;
        // This null check makes a second unbind fail instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addSpam = null;
        target.userImage = null;
        target.createdDate = null;
        target.userName = null;
        target.rateNumber = null;
        target.details = null;
        target.userRating = null;
    }
}
