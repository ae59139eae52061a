/*
 * Shows a list of addresses in a RecyclerView, with the first row as the main branch and each
 * later row as a branch named after its city. onCreateViewHolder inflates the layout id given to
 * the constructor into an AddressHolder, whose views are bound by id. onBindViewHolder fills those
 * views from the model at that position. It also wires the map icon to open MapAddressActivity
 * with the row's lat, lng and location text.
 */
package com.brareto.qassim.UI.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.Models.AddressMainModel;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.MapAddressActivity;

import java.util.List;

public class AddressAdapter extends ParentRecyclerAdapter<AddressMainModel> {
    public AddressAdapter(Context context, List<AddressMainModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mcontext).inflate(layoutId,viewGroup,false);
        return new AddressHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ParentRecyclerViewHolder viewHolder, int position) {
        final AddressHolder addressHolder = (AddressHolder)viewHolder;
        final AddressMainModel model = data.get(position);
        // Row 0 shows the map image and the main-branch label. Any other row, e.g. position 2 with
        // city X, hides the map image and shows the branch label, a space and X. Both branches set
        // visibility because a recycled holder keeps the state of its previous row.
        if (position != 0){
            addressHolder.mapImage.setVisibility(View.GONE);
            addressHolder.cityName.setText(mcontext.getString(R.string.branch)+" "+model.getCity());
        } else {
            addressHolder.mapImage.setVisibility(View.VISIBLE);
            addressHolder.cityName.setText(mcontext.getString(R.string.main_branch));
        }
        addressHolder.mapLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, MapAddressActivity.class);
                intent.putExtra("lat",model.getLat());
                intent.putExtra("lng",model.getLng());
                intent.putExtra("address",model.getLocation());
                mcontext.startActivity(intent);
            }
        });
        // A marquee scrolls only on a single-line TextView that is selected, so setSelected(true)
        // is what starts the single scroll of a long address.
        addressHolder.address.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        addressHolder.address.setSingleLine(true);
        addressHolder.address.setMarqueeRepeatLimit(1);
        addressHolder.address.setSelected(true);
        addressHolder.address.setText(model.getLocation());

    }

    public class AddressHolder extends ParentRecyclerViewHolder {
        @BindView(R.id.mapImage)
        ImageView mapImage;
        @BindView(R.id.mapLocation)
        ImageView mapLocation;
        @BindView(R.id.cityName)
        TextView  cityName;
        @BindView(R.id.address)
        TextView address;

        public AddressHolder(View itemView) {
            super(itemView);
        }
    }
}
