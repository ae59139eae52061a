/*
 * Shows offers, each row with an image loaded from the model's image address and its name, details
 * and creation date as text. The base ParentRecyclerAdapter supplies the context, data list and
 * row layout id used here.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.OffersMainModel;
import com.brareto.qassim.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OffersAdapter extends ParentRecyclerAdapter<OffersMainModel> {
    public OffersAdapter(Context context, List<OffersMainModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OffersHolder(LayoutInflater.from(mcontext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, int position) {
        OffersHolder offersHolder = (OffersHolder) holder;

        OffersMainModel model = data.get(position);

        // Picasso fetches and caches the image off the main thread and sets it into the view once
        // loaded, so the text below is filled without waiting.
        Picasso.get().load(model.getImage())
                .into(offersHolder.offerImage);

        offersHolder.offerCreatedAt.setText(model.getCreated_at());
        offersHolder.offerDetails.setText(model.getDetails());
        offersHolder.offerName.setText(model.getName());

    }


    public class OffersHolder extends ParentRecyclerViewHolder {

        @BindView(R.id.offerImage)
        ImageView offerImage;


        @BindView(R.id.offerDetails)
        TextView offerDetails;

        @BindView(R.id.offerName)
        TextView offerName;

        @BindView(R.id.offerCreatedAt)
        TextView offerCreatedAt;

        public OffersHolder(View itemView) {
            super(itemView);
        }
    }
}
