/*
 * Lists search results that mix products and stores in one list. Each row shows an image, a name
 * and a category. The model's type decides whether the row shows a price or store details, and
 * which details screen a tap opens. The id is passed to that screen as an extra along with a fixed
 * number.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.MainProductsModel;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.ProductDetailsActivity;
import com.brareto.qassim.UI.Activities.StoreDetailsActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchAdapter extends ParentRecyclerAdapter<MainProductsModel> {

    public SearchAdapter(Context context, List<MainProductsModel> data, int layoutId) {
        super(context, data, layoutId);


    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(layoutId, viewGroup, false);
        return new MainProductsHolder(view);
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, final int position) {
        final MainProductsHolder mainProductsHolder = (MainProductsHolder) holder;
        final MainProductsModel model = data.get(position);

        Picasso.get().load(model.getImage()).into(mainProductsHolder.productImage);
        mainProductsHolder.productName.setText(model.getName());
        mainProductsHolder.productCategory.setText(model.getCategory());


        // Any type other than "product" is shown as a store, and the type must not be null, since
        // equals is called on it. For example, type "product" with price 25 shows "25 " followed
        // by the rial string.
        if (model.getType().equals("product")) {
            mainProductsHolder.productPrice.setText(model.getPrice() + " " + mcontext.getString(R.string.rial));
            // Both views get an explicit visibility in each branch, so neither branch depends on
            // the row's earlier state.
            mainProductsHolder.storeDetails.setVisibility(View.GONE);
            mainProductsHolder.productPrice.setVisibility(View.VISIBLE);
            mainProductsHolder.product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity is started from the adapter's context; the id is sent under
                    // "id" here but under "providerId" for stores.
                    Intent intent = new Intent(mcontext, ProductDetailsActivity.class);
                    intent.putExtra("id", model.getId());
                    intent.putExtra("type", 1);
                    mcontext.startActivity(intent);


                }
            });

        } else {
            mainProductsHolder.storeDetails.setText(model.getDetails());
            mainProductsHolder.storeDetails.setVisibility(View.VISIBLE);
            mainProductsHolder.productPrice.setVisibility(View.GONE);
            mainProductsHolder.product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mcontext, StoreDetailsActivity.class);
                    intent.putExtra("providerId", model.getId());
                    intent.putExtra("trader", 2);
                    mcontext.startActivity(intent);


                }
            });

        }

    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so a row holder is only recycled for the same
        // position; onCreateViewHolder still inflates the same layout for every type.
        return position;
    }

    @Override
    public long getItemId(int position) {

        // Item ids equal positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * The fields are filled by SearchAdapter$MainProductsHolder_ViewBinding and must stay
     * non-private so it can assign them.
     */
    public class MainProductsHolder extends ParentRecyclerViewHolder {

        @BindView(R.id.productImage)
        CircleImageView productImage;
        @BindView(R.id.productName)
        TextView productName;
        @BindView(R.id.productCategory)
        TextView productCategory;
        @BindView(R.id.productPrice)
        TextView productPrice;
        @BindView(R.id.storeDetails)
        TextView storeDetails;
        @BindView(R.id.product)
        LinearLayout product;

        public MainProductsHolder(View itemView) {
            super(itemView);

        }
    }
}
