/*
 * Connects the image and text views of a favourite row to a FavouriteHolder. The constructor finds
 * each by id and checks its type. unbind nulls them and the target, and calling it twice throws
 * IllegalStateException.
 */
package com.brareto.qassim.UI.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brareto.qassim.R;

public class FavouriteAdapter$FavouriteHolder_ViewBinding implements Unbinder {
  private FavouriteAdapter.FavouriteHolder target;

  public FavouriteAdapter$FavouriteHolder_ViewBinding(FavouriteAdapter.FavouriteHolder target,
      View source) {
    this.target = target;

    // The layout must hold favoriteImage and likeImage as ImageViews and favoriteName and
    // favoriteDetails as TextViews, or the lookup throws.
    target.favoriteImage = Utils.findRequiredViewAsType(source, R.id.favoriteImage, "field 'favoriteImage'", ImageView.class);
    target.likeImage = Utils.findRequiredViewAsType(source, R.id.likeImage, "field 'likeImage'", ImageView.class);
    target.favoriteName = Utils.findRequiredViewAsType(source, R.id.favoriteName, "field 'favoriteName'", TextView.class);
    target.favoriteDetails = Utils.findRequiredViewAsType(source, R.id.favoriteDetails, "field 'favoriteDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouriteAdapter.FavouriteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteImage = null;
    target.likeImage = null;
    target.favoriteName = null;
    target.favoriteDetails = null;
  }
}
