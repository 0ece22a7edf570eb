/*
 * Lists PdaCountTask items loaded through PeriodTaskPresenter, one row per task showing its area
 * code, inside the refreshable list screen from BaseRecyclerListActivity. The base class supplies
 * the recycler view and title bar. onCreate decorates them, and createRecyclerAdapter supplies the
 * row binding.
 */
package com.quarinex.stock.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.quarinex.adapter.adapters.FastItemAdapter;
import com.quarinex.adapter.holder.ViewHolder;
import com.quarinex.annotation.router.Route;
import com.quarinex.common.base.refresh.BaseRecyclerListActivity;
import com.quarinex.stock.R;
import com.quarinex.stock.module.PdaCountTask;
import com.quarinex.stock.presenter.PeriodTaskContact;
import com.quarinex.stock.presenter.PeriodTaskPresenter;

import java.util.ArrayList;

@Route(path = "unfinished_count_period_task_list")
public class PeriodUnFinishedTaskListActivity extends BaseRecyclerListActivity<PeriodTaskContact.View,
        PeriodTaskPresenter, PdaCountTask> implements PeriodTaskContact.View {

    @Override
    protected PeriodTaskPresenter createPresenter() {
        return new PeriodTaskPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds a vertical divider drawn with common_divider between rows, plus a white list
        // background behind them.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_divider));
        getRecyclerView().addItemDecoration(itemDecoration);
        getRecyclerView().setBackgroundResource(R.color.white);
        getTitleBarLayout().setTitle(R.string.stocktaking_count1_unfinished);
        // The navigation icon closes the screen through finishActivity.
        getTitleBarLayout().setNavigationOnClickListener(view -> finishActivity());
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The adapter starts with an empty list; rows are filled in afterwards, not here.
        return new FastItemAdapter<PdaCountTask>(R.layout.stocktaking_item_task, new ArrayList<>()) {
            @Override
            public void bindView(ViewHolder holder, PdaCountTask item) {
                // The area code fills the stocktaking_count_area_code format string, so a task
                // with area code A1 shows that string with A1 inserted.
                String format = getString(R.string.stocktaking_count_area_code, item.getArea_code());
                holder.setText(R.id.tv_area_code, format);
            }
        };
    }
}
