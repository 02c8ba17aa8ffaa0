/*
 * Shows a swipeable full-screen gallery of PicItem images, opening at a chosen index. newInstance
 * packs the start index and the list into the arguments, and initData reads them back, wires the
 * page listener and installs PictureSlidePagerAdapter. That adapter inflates one zoomable page per
 * item and loads the item's original URL into it, and the caption shows the description of the
 * page last reported. GifLoadHandler turns progress messages into a progress bar and reveals the
 * image when the count completes.
 */
package com.belrofen.sport.ui.videolist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrofen.sport.R;
import com.belrofen.sport.commonView.BaseFragment;
import com.belrofen.sport.commonView.FriendlyViewPager;
import com.belrofen.sport.model.PicItem;
import com.belrofen.sport.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicViewpagerFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and initData, so the two must stay in step.
     */
    public static final String CUR_ITEM = "CUR_ITEM";
    public static final String PIC_ITEM_LIST = "PIC_ITEM_LIST";
    /**
     * initData replaces this with the argument list, and the adapter's count and pages read the
     * field, so both see that list.
     */
    private List<PicItem> mPicCoverList = new ArrayList<>();
    @Bind(R.id.news_view_pager)
    FriendlyViewPager viewPager;
    private PictureSlidePagerAdapter mPictureSlidePagerAdapter;
    private int mCurrentItem;
    @Bind(R.id.tv_indicator)
    TextView tv_indicator;

    public static PicViewpagerFragment newInstance(int curItem, List<PicItem> picCoverList) {
        PicViewpagerFragment fragment = new PicViewpagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CUR_ITEM, curItem);
        // The list must be an ArrayList because it is cast here.
        bundle.putParcelableArrayList(PIC_ITEM_LIST, (ArrayList<PicItem>) picCoverList);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PicViewpagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pic_viewer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData dereferences viewPager and tv_indicator, so they must already be bound by this
        // call.
        ButterKnife.bind(this, view);
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mPicCoverList = getArguments().getParcelableArrayList(PIC_ITEM_LIST);
        mCurrentItem = getArguments().getInt(CUR_ITEM);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost visible page, so the caption and
                // mCurrentItem follow it as soon as scrolling starts.
                tv_indicator.setText(mPicCoverList.get(position).getDescrip());
                mCurrentItem = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPictureSlidePagerAdapter = new PictureSlidePagerAdapter(getActivity());
        viewPager.setAdapter(mPictureSlidePagerAdapter);
        // Keeps one page on each side of the current one inflated, so a neighbour is ready before
        // a swipe.
        viewPager.setOffscreenPageLimit(1);
        // Set after setAdapter because ViewPager ignores a current-item request while it has no
        // adapter with pages; for example, index 2 opens on the third picture.
        viewPager.setCurrentItem(mCurrentItem);

        // The listener fires only on scrolling, so the opening page's caption is set here.
        tv_indicator.setText(mPicCoverList.get(mCurrentItem).getDescrip());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles progress messages for one page: what == 1 carries a done count in arg1 and a total
     * in arg2, and any other what is ignored.
     */
    public static class GifLoadHandler extends Handler {
        private ImageView imageView;
        private ProgressBar progressBar;

        public GifLoadHandler(ImageView imageView, ProgressBar progressBar) {
            this.imageView = imageView;
            this.progressBar = progressBar;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Integer percentage, truncated: arg1 30 of arg2 120 gives 25, and 1 of 3
                    // gives 33.
                    int percent = msg.arg1 * 100 / msg.arg2;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(percent);
                    // Only a finished count hides the bar and shows the image; every earlier
                    // message leaves the bar visible.
                    if (msg.arg1 == msg.arg2) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }
            }
        }

    }

    /**
     * Uses each page's root View as its page key, so isViewFromObject compares identity and
     * destroyItem removes the key as a View.
     */
    private class PictureSlidePagerAdapter extends PagerAdapter {

        Context mContext;

        public PictureSlidePagerAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mPicCoverList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Inflated unattached and then added to the container below, because the page must be
            // in the container when instantiateItem returns.
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.fragment_picture_slide, container , false);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.iv_main_pic);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.image_progress);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                }

                @Override
                public void onOutsidePhotoTap() {

                }
            });
            ImageUtils.loadGif(photoView, progressBar, mPicCoverList.get(position).getOriginalUrl(), mContext);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added once it falls outside the offscreen
            // limit.
            container.removeView((View) object);
        }
    }

}
