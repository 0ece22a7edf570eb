/*
 * Screen that shows a list of text lines from its presenter under an export-result title. The
 * presenter hands over the lines through setAdapter and later asks for a redraw through update,
 * and the adapter receives this activity as its callback. The back icon in the title bar behaves
 * like the system Back key.
 */
package com.quarinex.stock.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.annotation.router.Route;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.stock.R;
import com.quarinex.stock.R2;
import com.quarinex.stock.adapter.ExportResultAdapter;
import com.quarinex.stock.presenter.ExportContact;
import com.quarinex.stock.presenter.ExportPresenter;

import java.util.List;

/**
 * 导出结果
 */
@Route(path = "exportlist")
public class ExportActivity extends BSBaseActivity<ExportContact.View, ExportPresenter> implements ExportContact.View, ExportResultAdapter.Impl {
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.rv_content)
    ListView rvContent;
    @BindView(R2.id.ll_root)
    LinearLayout llRoot;

    /**
     * Null until setAdapter runs, so update must not be called before it.
     */
    private ExportResultAdapter adapter;

    @Override
    protected ExportPresenter createPresenter() {
        return new ExportPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stocktaking_activity_export;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields; tblTitle is used on the next line, so this call must
        // come before it.
        ButterKnife.bind(this);
        tblTitle.setTitle(R.string.stocktaking_title_export_result);
        tblTitle.setNavigationOnClickListener(v -> onBackPressed());
    }


    /**
     * Builds a new adapter over the given lines, replacing any earlier one, with this activity as
     * its callback.
     */
    @Override
    public void setAdapter(List<String> items) {
        adapter = new ExportResultAdapter(this, items, this);
        rvContent.setAdapter(adapter);
    }

    /**
     * Redraws the lines after the presenter changes them; it depends on setAdapter having run.
     */
    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }

}
