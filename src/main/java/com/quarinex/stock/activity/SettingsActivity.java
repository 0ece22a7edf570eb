/*
 * Settings screen with a soft-keyboard checkbox and a list of recorded key codes, both held by
 * SettingsPresenter. Checkbox changes go to the presenter, and every key press other than Back is
 * added to it as a key code. The presenter reports back through setSoftKeyboardEnable, setAdapter
 * and update. KeyAdapter calls delete on this activity to remove a code, and update needs
 * setAdapter to have run first.
 */
package com.quarinex.stock.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.annotation.router.Route;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.KeyAdapter;
import com.quarinex.stock.presenter.SettingsContact;
import com.quarinex.stock.presenter.SettingsPresenter;

import java.util.List;

@Route(path = "settings")
public class SettingsActivity extends BSBaseActivity<SettingsContact.View, SettingsPresenter>
        implements SettingsContact.View, KeyAdapter.Impl {
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.cbSoftKeyBoardEnable)
    CheckBox cbSoftKeyBoardEnable;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    private KeyAdapter adapter;

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout through SettingsActivity_ViewBinding before
        // any of them is used below.
        ButterKnife.bind(this);

        tblTitle.setTitle(R.string.stocktaking_settings);
        tblTitle.setNavigationOnClickListener(view -> onBackPressed());


        // This also fires when setSoftKeyboardEnable changes the checked state, so the presenter
        // receives back the value it just reported.
        cbSoftKeyBoardEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.setSoftKeyboardEnable(isChecked);
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is excluded so it still closes the screen without being recorded; every event still
        // goes to super, so no key is consumed here.
        if (keyCode != KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mPresenter.addKeyCode(keyCode);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void setSoftKeyboardEnable(boolean enable) {
        cbSoftKeyBoardEnable.setChecked(enable);
    }

    @Override
    public void setAdapter(List<Integer> data) {
        // This activity serves as both the context and the KeyAdapter.Impl callback that receives
        // delete requests.
        adapter = new KeyAdapter(this, data, this);
        rvContent.setAdapter(adapter);
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delete(int keyCode) {
        // Removal goes through the presenter, which holds the key code list.
        mPresenter.removeKeyCode(keyCode);
    }

}
