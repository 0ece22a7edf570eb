/*
 * Minimal example of the base activity's view and presenter pairing. It supplies a SamplePresenter
 * and forwards clicks to that presenter's getUserInfo.
 */
package com.quarinex.common.sample.activity;

import android.view.View;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.sample.model.SampleUserInfoEntity;
import com.quarinex.common.sample.presenter.SampleContract;
import com.quarinex.common.sample.presenter.SamplePresenter;

public class SampleActivity extends BSBaseActivity<SampleContract.View, SamplePresenter> implements SampleContract.View, View.OnClickListener {


    @Override
    protected SamplePresenter createPresenter() {
        return new SamplePresenter();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void updateUseInfo(SampleUserInfoEntity info) {
    }

    @Override
    public void onClick(View v) {
        // mPresenter is inherited from BSBaseActivity, and every click, whichever view it comes
        // from, triggers the same request.
        mPresenter.getUserInfo();
    }
}
