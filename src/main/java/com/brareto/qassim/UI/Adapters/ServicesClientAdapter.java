/*
 * Shows a list of services in a RecyclerView. Each row gets the service image, name and details
 * from a ServicesMainModel, and tapping the row opens ServicesDetailsActivity with that service's
 * id. Rows are inflated from the layout id passed to the constructor, using the context held by
 * the base adapter.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.ServicesMainModel;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.ServicesDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServicesClientAdapter extends ParentRecyclerAdapter<ServicesMainModel> {


    public ServicesClientAdapter(Context context, List<ServicesMainModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mcontext).inflate(layoutId,parent,false);
        return new ServicesHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the row positions, so an id changes when rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position, and the viewType argument of onCreateViewHolder is ignored.
        return position;
    }

    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder viewHolder, int position) {
        ServicesHolder holder = (ServicesHolder) viewHolder;
        ServicesMainModel model = data.get(position);
        // Picasso loads the image URL asynchronously into the ImageView; the text below is set
        // without waiting for it.
        Picasso.get().load(model.getImage()).into(holder.serviceImage);
        holder.serviceName.setText(model.getName());
        holder.serviceDetails.setText(model.getDetails());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mcontext, ServicesDetailsActivity.class);
                // Only the id is passed, under the serviceId extra key, which the provider adapter
                // uses too.
                intent.putExtra("serviceId",model.getId());
                mcontext.startActivity(intent);
            }
        });
    }

    public class ServicesHolder extends ParentRecyclerViewHolder {
        @BindView(R.id.serviceImage)
        ImageView serviceImage;
        @BindView(R.id.serviceName)
        TextView serviceName;
        @BindView(R.id.serviceDetails)
        TextView serviceDetails;


        public ServicesHolder(View itemView) {
            super(itemView);
        }
    }

}
