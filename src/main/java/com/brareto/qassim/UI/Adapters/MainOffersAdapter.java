/*
 * Lists offers as images and opens an offer's details when its row is tapped. onCreateViewHolder
 * inflates the layout id given to the constructor into a MainOffersHolder. onBindViewHolder loads
 * the offer's url into categoryImage with Picasso. It then sets a click listener that starts
 * OfferDetailsActivity with the offer id under offerId.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.MainOffersModel;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.OfferDetailsActivity;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainOffersAdapter extends ParentRecyclerAdapter<MainOffersModel> {
    public MainOffersAdapter(Context context, List<MainOffersModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(layoutId,viewGroup,false);
        return new MainOffersHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder viewHolder, int position) {
        MainOffersHolder offersHolder = (MainOffersHolder) viewHolder;
        final MainOffersModel mainOffersModel = data.get(position);

        // Picasso loads asynchronously and cancels any earlier request into the same ImageView, so
        // a recycled row does not end up showing an older offer's image.
        Picasso.get().load(mainOffersModel.getUrl()).into(offersHolder.categoryImage);

        offersHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, OfferDetailsActivity.class);
                intent.putExtra("offerId",mainOffersModel.getId());
                mcontext.startActivity(intent);
                // The in-and-out animation follows startActivity so it applies to this screen
                // change.
                Animatoo.animateInAndOut(mcontext);
            }
        });

    }

    public class MainOffersHolder extends ParentRecyclerViewHolder {
        @BindView(R.id.categoryImage)
        ImageView categoryImage;

        public MainOffersHolder(View itemView) {
            super(itemView);
        }
    }
}
