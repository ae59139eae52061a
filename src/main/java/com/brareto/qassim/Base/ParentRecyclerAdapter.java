package com.brareto.qassim.Base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.brareto.qassim.Listeners.OnItemClickListener;
import com.brareto.qassim.Pereferences.LanguagePrefManager;
import com.brareto.qassim.Pereferences.SharedPrefManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters. The adapter keeps the caller's list object itself: updateAll and
 * InsertAll change that list in place, so the caller sees the same rows the adapter shows.
 * mcontext is the activity that shows the list.
 */
public abstract class ParentRecyclerAdapter<T> extends RecyclerView.Adapter<ParentRecyclerViewHolder> {
    protected Context mcontext;
    protected List<T> data;
    protected int layoutId;
    protected OnItemClickListener itemClickListener;
    protected SharedPrefManager mSharedPrefManager;
    protected LanguagePrefManager mLanguagePrefManager;

    private ProgressBarDialog mProgressBar;

    public ParentRecyclerAdapter(Context context, List<T> data) {
        this.mcontext = context;
        this.data = data;
        mSharedPrefManager = new SharedPrefManager(context);
        mLanguagePrefManager = new LanguagePrefManager(context);
    }

    public ParentRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this(context, data);
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the rows in place. The new rows are copied first, so passing the adapter's own list
     * keeps its rows.
     */
    public void updateAll(List<T> list) {
        List<T> rows = new ArrayList<>(list);
        data.clear();
        data.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * Appends the rows after the current ones.
     */
    public void InsertAll(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes one row. The rows after it are bound again, so positions captured at bind time
     * match the list.
     */
    public void Delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected void showMyProgressBar() {
        if (mProgressBar == null) {
            mProgressBar = new ProgressBarDialog(mcontext);
        }
        mProgressBar.show();
    }

    protected void hideMyProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
    }
}
