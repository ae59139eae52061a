package com.brareto.qassim.Base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Binds the holder's @BindView fields on its item view, through the holder's _ViewBinding class.
 */
public class ParentRecyclerViewHolder extends RecyclerView.ViewHolder {

    public ParentRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
