/*
 * Lists menu categories as selectable items, with at most one highlighted. itemPosition holds the
 * last tapped position. A tap stores it, rebinds every row through notifyDataSetChanged, and
 * writes the chosen category id into the static ProductDetailsActivity.menuId for that activity to
 * read. Each bind paints its row white on blue if the row matches itemPosition, and accent on a
 * border otherwise.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.MainCategoriesModel;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;

import java.util.List;

public class MenusAdapter extends ParentRecyclerAdapter<MainCategoriesModel> {
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int itemPosition = -1;
    public MenusAdapter(Context context, List<MainCategoriesModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainCategoriesHolder(LayoutInflater.from(mcontext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, final int position) {
        MainCategoriesHolder mainCategoriesHolder = (MainCategoriesHolder) holder;
        final MainCategoriesModel model = data.get(position);
        mainCategoriesHolder.categoryName.setText(model.getValue());

        mainCategoriesHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored before the refresh so that the rebinding of every row
                // sees the new selection and clears the old one.
                itemPosition = position;
                notifyDataSetChanged();
                // The id is passed through a static field instead of a callback, so it stays set
                // after this adapter is gone.
                ProductDetailsActivity.menuId = String.valueOf(model.getId());
                Log.e("<<<menuId",ProductDetailsActivity.menuId);
            }
        });
        // Both branches set the text color and the background, because a recycled holder may still
        // show the other state.
        if (itemPosition == position) {
            mainCategoriesHolder.categoryName.setTextColor(mcontext.getResources()
                    .getColor(R.color.colorWhite));
            mainCategoriesHolder.layoutMenu.setBackground(mcontext.getResources().getDrawable(R.drawable.button_open_blue));

        }

        else {
            mainCategoriesHolder.categoryName.setTextColor(mcontext.getResources()
                    .getColor(R.color.colorAccent));
            mainCategoriesHolder.layoutMenu.setBackground(mcontext.getResources().getDrawable(R.drawable.border_edit_text));
        }
    }

    public class MainCategoriesHolder extends ParentRecyclerViewHolder {
        @BindView(R.id.categoryName)
        TextView categoryName;
        @BindView(R.id.layoutMenu)
        LinearLayout layoutMenu;

        public MainCategoriesHolder(View view) {
            super(view);
        }
    }
}
