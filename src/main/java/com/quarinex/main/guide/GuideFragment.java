/*
 * Shows one guide page. The factory stores the index, image id and page count in the arguments
 * bundle, and onCreate reads them back. onViewCreated shows the image and reveals the start button
 * only on the last page. Tapping that button routes to the main screen and finishes the hosting
 * activity. onDestroy clears the root's children and the image drawable.
 */
package com.quarinex.main.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.main.R;
import com.quarinex.main.R2;
import com.quarinex.router.Router;

public class GuideFragment extends BSBaseFragment implements View.OnClickListener {

    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_start)
    TextView tvStart;

    private int mIndex;
    private int mResId;
    private int countPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match those written in getInstance.
        mIndex = getArguments().getInt("index");
        mResId = getArguments().getInt("resId");
        countPage = getArguments().getInt("size");
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_guide;
    }

    /**
     * Values go into the arguments bundle rather than fields, because the fragment manager keeps
     * arguments when it recreates the fragment.
     */
    public static GuideFragment getInstance(int index, int res, int size) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("resId", res);
        args.putInt("size", size);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivImage.setImageResource(mResId);
        // With 3 pages, index 2 gives 2 + 1 == 3, so only the third page shows the button, and
        // pages 0 and 1 hide it.
        tvStart.setVisibility(mIndex + 1 == countPage ? View.VISIBLE : View.GONE);
        tvStart.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        View v = getView();
        // Only a ViewGroup root has children to remove, and a null view fails the instanceof
        // check.
        if (v instanceof ViewGroup) {
            ((ViewGroup) v).removeAllViews();
        }
        // Null-checked because the field may already be cleared.
        if (ivImage != null) {
            ivImage.setImageDrawable(null);
            this.ivImage = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the route registered as main, then finishes the hosting activity through
        // finishActivity.
        Router.getInstance().build("main").navigation(mContext);
        finishActivity();
    }
}
