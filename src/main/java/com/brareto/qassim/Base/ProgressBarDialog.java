package com.brareto.qassim.Base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One wait dialog per owner. Showing it again while it is up keeps the same dialog, hiding it
 * when it is not up does nothing. Nothing is shown once the activity is finishing, and hide()
 * does nothing once it is destroyed; the owner calls close() while its window is still there.
 */
class ProgressBarDialog {
    private Context mContext;
    private Dialog mDialog;

    ProgressBarDialog(Context context) {
        this.mContext = context;
    }

    void show() {
        if (isClosing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(new ProgressBar(mContext));
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back closes the dialog if a request never answers; a tap outside does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    void hide() {
        if (mDialog != null && mDialog.isShowing() && !isDestroyed()) {
            mDialog.dismiss();
        }
    }

    void close() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private boolean isClosing() {
        return mContext instanceof Activity && (((Activity) mContext).isFinishing() || isDestroyed());
    }

    private boolean isDestroyed() {
        return mContext instanceof Activity && ((Activity) mContext).isDestroyed();
    }
}
