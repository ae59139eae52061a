/*
 * Pages through a list of image URLs in a ViewPager, with one inflated rv_card_images page per URL
 * loaded by Picasso. Tapping an image opens ShowImageSliderActivity with the whole list and the
 * tapped index. No page state is saved or restored.
 */
package com.brareto.qassim.UI.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brareto.qassim.R;
import com.brareto.qassim.UI.Activities.ShowImageSliderActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SliderHomeAdapter extends PagerAdapter {
    Context context;
    ArrayList<String> images;
    LayoutInflater inflater;

    public SliderHomeAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so a change to the list reaches the pager only
        // after notifyDataSetChanged.
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the page layout's own layout params; the ViewPager
        // supplies default ones when the view is added.
        View itemView = inflater.inflate(R.layout.rv_card_images, null);
        ImageView imageView = itemView.findViewById(R.id.categoryImage);
        Picasso.get().load(images.get(position)).into(imageView);

        ((ViewPager) container).addView(itemView,0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowImageSliderActivity.class);
                intent.putStringArrayListExtra("imagePath",images);
                intent.putExtra("imagePosition",position);
                context.startActivity(intent);
            }
        });

        // The page view itself is the key object, which is why isViewFromObject compares the view
        // with it and destroyItem removes it directly.
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }




}
