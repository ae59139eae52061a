package com.brareto.qassim.Listeners;

import android.view.View;

/**
 * A tap on a row of a list, with the tapped view and the row's position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
