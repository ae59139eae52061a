/*
 * Displays a list of image locations given as plain strings, each in an ordinary ImageView. Rows
 * have no click handling. The base adapter holds the list, and each bind just hands the string at
 * that position to Picasso.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MultiImageAdapter extends ParentRecyclerAdapter<String> {


    public MultiImageAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiImageHolder(LayoutInflater.from(mcontext).inflate(layoutId, parent, false));
    }


    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, final int position) {
        MultiImageHolder multiImageHolder = (MultiImageHolder) holder;


        // Picasso resolves the string itself and fills the view asynchronously. A recycled holder
        // is pointed at the new request for its position.
        Picasso.get().load(data.get(position)).into(multiImageHolder.image);

    }

    public class MultiImageHolder extends ParentRecyclerViewHolder {

        @BindView(R.id.categoryImage)
        ImageView image;

        public MultiImageHolder(View view) {
            super(view);
        }
    }

}
