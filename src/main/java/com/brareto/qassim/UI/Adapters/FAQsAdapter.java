/*
 * Lists FAQ entries, each row showing a question with its answer. Rows always inflate the fixed
 * rv_card_questions layout, not a layout id passed in. That layout must therefore contain the
 * question and answer ids the holder binds.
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
import com.brareto.qassim.Models.QuestionsModel;
import com.brareto.qassim.R;

import java.util.List;

public class FAQsAdapter extends ParentRecyclerAdapter<QuestionsModel> {
    public FAQsAdapter(Context context, List<QuestionsModel> data) {
        super(context, data);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.rv_card_questions, viewGroup, false);
        return new FAQsHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns FAQsHolder. Both texts are set on
        // every bind, so a recycled row never keeps an earlier entry's question or answer.
        FAQsHolder holder = (FAQsHolder) viewHolder;
        QuestionsModel model = data.get(position);
        holder.question.setText(model.getQuestion());
        holder.answer.setText(model.getAnswer());

    }

    public class FAQsHolder extends ParentRecyclerViewHolder {
        @BindView(R.id.question)
        TextView question;
        @BindView(R.id.answer)
        TextView answer;

        public FAQsHolder(View itemView) {
            super(itemView);
        }
    }
}
