/*
 * Turns each ComplainsMainModel in the list handed in by the caller into a ComplainsHolder row.
 * The view type is ignored, so every row has one shape, and binding copies the model's question,
 * answer and creation date straight into the row's texts.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.ComplainsMainModel;
import com.brareto.qassim.R;

import java.util.List;

/**
 * Shows each complaint or suggestion with its date and answer. It always inflates
 * rv_card_complains.
 */
public class ComplainsAdapter extends ParentRecyclerAdapter<ComplainsMainModel> {
    public ComplainsAdapter(Context context, List<ComplainsMainModel> data) {
        super(context, data);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.rv_card_complains, viewGroup, false);
        return new ComplainsHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder viewHolder, int position) {
        ComplainsHolder holder = (ComplainsHolder) viewHolder;
        ComplainsMainModel model = data.get(position);
        holder.question.setText(model.getQuestion());
        holder.answer.setText(model.getAnswer());
        // created_at is shown as the server sends it, with no date formatting.
        holder.date.setText(model.getCreated_at());
    }

    /**
     * An inner, non-static class, so each holder also keeps a reference to its adapter.
     */
    public class ComplainsHolder extends ParentRecyclerViewHolder {
        @BindView(R.id.question)
        TextView question;
        @BindView(R.id.answer)
        TextView answer;
        @BindView(R.id.date)
        TextView date;

        public ComplainsHolder(View itemView) {
            super(itemView);
        }
    }
}
