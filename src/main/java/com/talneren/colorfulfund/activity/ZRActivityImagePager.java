/*
 * Shows a swipeable, full-size gallery. Its pages are built on demand from the "image_list"
 * addresses and start at "image_index"; tapping any picture closes the screen.
 */
package com.talneren.colorfulfund.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talneren.colorfulfund.R;
import com.talneren.colorfulfund.base.ZRActivityBase;
import com.talneren.colorfulfund.support.ImageLoadHelper;

/**
 * 大图浏览：extras "image_list"（图片地址）与 "image_index"（先显示的一张）；点击图片关闭。
 */
public class ZRActivityImagePager extends ZRActivityBase {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initData() {
        final String[] images = getIntent().getStringArrayExtra("image_list");
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives an empty pager instead of a crash in getCount.
                return images == null ? 0 : images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ZRActivityImagePager.this);
                // Shows the bg_album_default image until the address has loaded.
                ImageLoadHelper.getInstance().displayImage(images[position], imageView, R.mipmap.bg_album_default);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // A missing index starts at the first image, and ViewPager clamps an index past the end to
        // the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
    }
}
