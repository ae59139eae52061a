/*
 * Connects EvaluationAndOpinionsActivity's title, addReview and avi fields to views in a root
 * view, and routes clicks on addReview and barBack to addNewReview and back. The one-argument
 * constructor searches the activity window's decor view, while the other accepts any root. unbind
 * clears the fields and listeners, and calling it a second time throws IllegalStateException.
 */
package com.brareto.qassim.UI.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brareto.qassim.R;
import com.wang.avi.AVLoadingIndicatorView;

public class EvaluationAndOpinionsActivity_ViewBinding implements Unbinder {
  private EvaluationAndOpinionsActivity target;

  private View addReviewView;

  private View barBackView;

  public EvaluationAndOpinionsActivity_ViewBinding(EvaluationAndOpinionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvaluationAndOpinionsActivity_ViewBinding(final EvaluationAndOpinionsActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils throws if a required view is missing or has the wrong type, and its message names the
    // field it was looking for.
    target.title = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addReview, "field 'addReview' and method 'addNewReview'");
    target.addReview = Utils.castView(view, R.id.addReview, "field 'addReview'", Button.class);
    // The clicked view is kept so unbind can remove its listener after the target's fields are
    // cleared.
    addReviewView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click arriving in the same frame,
    // so rapid taps do not open two sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewReview();
      }
    });
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationAndOpinionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.title = null;
    target.addReview = null;
    target.avi = null;

    addReviewView.setOnClickListener(null);
    addReviewView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
