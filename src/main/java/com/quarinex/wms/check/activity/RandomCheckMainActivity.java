/*
 * Shows the random-check menu screen and opens one of four check screens when the matching text
 * entry is tapped. Of the overridden hooks, only initView does any work. It binds the layout views
 * and the click handlers, so the layout from getContentView must already be inflated when it runs.
 */
package com.quarinex.wms.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarinex.wms.R;
import com.quarinex.wms.ui.activity.BaseActivity;

public class RandomCheckMainActivity extends BaseActivity {

    @BindView(R.id.tvCheckBox)
    TextView tvCheckBox;
    @BindView(R.id.tvCheckEffective)
    TextView tvCheckEffective;
    @BindView(R.id.tvCheckLoc)
    TextView tvCheckLoc;
    @BindView(R.id.tvCheckLpn)
    TextView tvCheckLpn;

    @Override
    protected int getContentView() {
        return R.layout.random_check_activity_main;
    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected void initView() {
        // Binding fills the four @BindView fields and connects each @OnClick method below to its
        // view; a missing id throws here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String getActivityTitle() {
        // Title text for this screen, returned as a fixed literal rather than a string resource.
        return "抽检";
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each handler starts its screen with a plain intent carrying no extras.
     */
    @OnClick(R.id.tvCheckLoc)
    public void onCheckLocClick() {
        startActivity(new Intent(this, RandomCheckLocActivity.class));
    }

    @OnClick(R.id.tvCheckLpn)
    public void onCheckLpnClick() {
        startActivity(new Intent(this, RandomCheckLpnActivity.class));
    }
    @OnClick(R.id.tvCheckBox)
    public void onCheckBoxClick() {
        startActivity(new Intent(this, RandomCheckBoxActivity.class));
    }
    @OnClick(R.id.tvCheckEffective)
    public void onCheckEffectiveClick() {
        startActivity(new Intent(this, RandomCheckEffectiveActivity.class));
    }

}
