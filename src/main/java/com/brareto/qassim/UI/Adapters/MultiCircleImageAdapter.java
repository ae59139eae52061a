/*
 * Shows ImagesModel entries as circular images, each with a delete icon. Tapping the icon does not
 * change the list here. It only passes the icon view and the row position to the base adapter's
 * itemClickListener, so removing the item is left to whoever handles that listener.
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
import com.brareto.qassim.Models.ImagesModel;
import com.brareto.qassim.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MultiCircleImageAdapter extends ParentRecyclerAdapter<ImagesModel> {


    public MultiCircleImageAdapter(Context context, List<ImagesModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ParentRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiImageHolder(LayoutInflater.from(mcontext).inflate(layoutId, parent, false));
    }


    @Override
    public void onBindViewHolder(ParentRecyclerViewHolder holder, final int position) {
        MultiImageHolder multiImageHolder = (MultiImageHolder) holder;
        ImagesModel model = data.get(position);

        // Picasso loads the model's image asynchronously into the circular view.
        Picasso.get().load(model.getImage()).into(multiImageHolder.image);
        multiImageHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this holder was bound. The listener must
                // be set on the base adapter before any delete icon is tapped.
                itemClickListener.onItemClick(v,position);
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
