/*
 * Previews images held as Uris in circular views and lets each be removed with its delete icon.
 * Unlike the other image adapters, the removal is requested directly from the base adapter's
 * Delete method rather than through a click listener. Rows are inflated from the layout id passed
 * to the constructor.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brareto.qassim.Base.ParentRecyclerAdapter;
import com.brareto.qassim.Base.ParentRecyclerViewHolder;
import com.brareto.qassim.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MultiImageSelectedAdapter extends ParentRecyclerAdapter<Uri> {


    public MultiImageSelectedAdapter(Context context, List<Uri> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiImageHolder(LayoutInflater.from(mcontext).inflate(layoutId, parent, false));
    }


    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, final int position) {
        MultiImageHolder multiImageHolder = (MultiImageHolder) holder;


        // Picasso loads the image straight from the Uri, asynchronously, into the circular view.
        Picasso.get().load(data.get(position)).into(multiImageHolder.image);

        multiImageHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed to Delete is the one this holder was last bound with.
                Delete(position);
            }
        });

    }

    public class MultiImageHolder extends ParentRecyclerViewHolder {

        @BindView(R.id.categoryImage)
        CircleImageView image;
        @BindView(R.id.deleteImage)
        ImageView deleteImage;

        public MultiImageHolder(View view) {
            super(view);
        }
    }

}
