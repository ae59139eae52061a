/*
 * Lists main categories by name and opens a category's products when its row is tapped.
 * onCreateViewHolder inflates the layout id given to the constructor into a MainCategoriesHolder.
 * onBindViewHolder sets the row text from the model's getValue() and attaches a click handler for
 * that row's category. The handler starts CategoryProductsActivity.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.MainCategoriesModel;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.CategoryProductsActivity;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import java.util.List;

public class MainCategoriesAdapter extends ParentRecyclerAdapter<MainCategoriesModel> {
    public MainCategoriesAdapter(Context context, List<MainCategoriesModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(layoutId,viewGroup,false);
        return new MainCategoriesHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder viewHolder, int position) {
        MainCategoriesHolder categoriesHolder = (MainCategoriesHolder) viewHolder;
        final MainCategoriesModel categoriesModel = data.get(position);

        categoriesHolder.categoryName.setText(categoriesModel.getValue());

        categoriesHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is converted with String.valueOf and sent as a String under categoryId,
                // so an id of 7 arrives as "7". The swipe-right animation is applied right after
                // startActivity so it affects this transition.
                Intent intent = new Intent(mcontext, CategoryProductsActivity.class);
                intent.putExtra("categoryId",String.valueOf(categoriesModel.getId()));
                mcontext.startActivity(intent);
                Animatoo.animateSwipeRight(mcontext);
            }
        });

    }

    public class MainCategoriesHolder extends ParentRecyclerViewHolder{
        @BindView(R.id.categoryName)
        TextView categoryName;

        public MainCategoriesHolder(View itemView) {
            super(itemView);
        }
    }
}
