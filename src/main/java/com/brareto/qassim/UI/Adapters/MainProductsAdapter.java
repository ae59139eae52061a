/*
 * Shows product models as rows with a round image, name, category and price, and opens the product
 * detail screen when a row is tapped. The base adapter supplies the context, data list and layout
 * id. onCreateViewHolder inflates that layout into a holder, and onBindViewHolder fills the holder
 * from the model at the given position. Every bind installs a fresh click listener that captures
 * that row's model.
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MainProductsAdapter extends ParentRecyclerAdapter<MainProductsModel> {


    public MainProductsAdapter(Context context, List<MainProductsModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainProductsHolder(LayoutInflater.from(mcontext).inflate(layoutId, parent, false));
    }



    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, final int position) {
        MainProductsHolder mainProductsHolder = (MainProductsHolder) holder;
        final MainProductsModel model = data.get(position);

        // Picasso fills the image asynchronously, so it may appear after the text fields are
        // already set.
        Picasso.get().load(model.getImage()).into(mainProductsHolder.productImage);
        mainProductsHolder.productName.setText(model.getName());
        mainProductsHolder.productCategory.setText(model.getCategory());
        // The price is followed by a space and the R.string.rial text, so a price of 25 shows as
        // 25, a space, then that string.
        mainProductsHolder.productPrice.setText(model.getPrice()+" "+mcontext.getString(R.string.rial));

        mainProductsHolder.product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext,ProductDetailsActivity.class);
                // The detail screen receives the product id under "id" and the fixed value 1 under
                // "type". What type 1 selects is decided by ProductDetailsActivity.
                intent.putExtra("id",model.getId());
                intent.putExtra("type",1);
                mcontext.startActivity(intent);
            }
        });
    }

    /**
     * Item ids equal positions, so an id follows the slot in the list, not the product in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so holders are recycled only
     * between rows at the same position. onCreateViewHolder ignores viewType and always inflates
     * the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MainProductsHolder extends ParentRecyclerViewHolder {

        @BindView(R.id.productImage)
        CircleImageView productImage;
        @BindView(R.id.productName)
        TextView productName;
        @BindView(R.id.productCategory)
        TextView productCategory;
        @BindView(R.id.productPrice)
        TextView productPrice;
        @BindView(R.id.product)
        LinearLayout product;

        public MainProductsHolder(View view) {
            super(view);
        }
    }
}
