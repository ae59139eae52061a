/*
 * Opens a full-screen pager of images taken from the intent. It starts at the chosen position and
 * shows dots that track the current page. The close button returns to the previous screen.
 */
package com.brareto.qassim.UI.Activities;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.R;
import com.brareto.qassim.UI.Adapters.SliderAdapter;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

public class ShowImageSliderActivity extends ParentActivity {
    @BindView(R.id.sliderVp)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    DotsIndicator indicator;

    ArrayList<String> images;
    int position;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_show_image_slider;
    }

    @Override
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @OnClick(R.id.close)
    void close() {
        onBackPressed();
    }

    @Override
    protected void initializeComponents() {
        // The list under "imagePath" is handed directly to SliderAdapter, one page per entry.
        images = getIntent().getStringArrayListExtra("imagePath");
        // Falls back to 0, the first image, when no position is passed.
        position = getIntent().getIntExtra("imagePosition", 0);

        SliderAdapter sliderAdapter = new SliderAdapter(mContext, images);
        viewPager.setAdapter(sliderAdapter);
        // The pager is moved to the chosen page before the indicator is attached to it.
        viewPager.setCurrentItem(position);
        indicator.setViewPager(viewPager);
    }
}
