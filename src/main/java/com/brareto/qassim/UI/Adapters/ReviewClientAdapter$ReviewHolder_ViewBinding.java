/*
 * Connects each view field of a review row holder to its view in the row layout, and later lets
 * those links be dropped. The constructor looks up every view by id and expected type and stores
 * it on the holder. unbind clears the same ten fields and can run only once, because the first
 * call drops the holder reference and a second call throws.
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

public class ReviewClientAdapter$ReviewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ReviewClientAdapter.ReviewHolder target;

    public ReviewClientAdapter$ReviewHolder_ViewBinding(ReviewClientAdapter.ReviewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is missing from the
        // row or the view has another type, so a layout change shows up at bind time rather than
        // as a null field later.
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
        target.disLike = Utils.findRequiredViewAsType(source, R.id.disLike, "field 'disLike'", ImageView.class);
        target.likeNumber = Utils.findRequiredViewAsType(source, R.id.likeNumber, "field 'likeNumber'", TextView.class);
        target.dislikeNumber = Utils.findRequiredViewAsType(source, R.id.dislikeNumber, "field 'dislikeNumber'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
        target.createdDate = Utils.findRequiredViewAsType(source, R.id.createdDate, "field 'createdDate'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.rateNumber = Utils.findRequiredViewAsType(source, R.id.rateNumber, "field 'rateNumber'", TextView.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
        target.userRating = Utils.findRequiredViewAsType(source, R.id.userRating, "field 'userRating'", AppCompatRatingBar.class);
    }

    @Override
    public void unbind() {
        ReviewClientAdapter.ReviewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.like = null;
        target.disLike = null;
        target.likeNumber = null;
        target.dislikeNumber = null;
        target.userImage = null;
        target.createdDate = null;
        target.userName = null;
        target.rateNumber = null;
        target.details = null;
        target.userRating = null;
    }
}
