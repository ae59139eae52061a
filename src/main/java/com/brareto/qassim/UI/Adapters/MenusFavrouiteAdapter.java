/*
 * Lists categories as single-selection items in the same way as the menus list, but reports the
 * tapped position to the base adapter's itemClickListener instead of writing to a static field. A
 * tap stores the position, rebinds every row, then calls the listener. Each bind highlights its
 * row when it matches the stored position.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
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

import java.util.List;

public class MenusFavrouiteAdapter extends ParentRecyclerAdapter<MainCategoriesModel> {
    /**
     * This field starts at 0, so the first row is highlighted before any tap.
     */
    private int itemPosition;
    public MenusFavrouiteAdapter(Context context, List<MainCategoriesModel> data, int layoutId) {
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
                itemPosition = position;
                notifyDataSetChanged();
                // The base class's itemClickListener must be set before any row is tapped. It
                // receives the tapped item view and the position captured at bind time.
                itemClickListener.onItemClick(v, position);
            }
        });
        // Both branches set color and background, so a recycled holder never keeps the look of its
        // previous row.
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
