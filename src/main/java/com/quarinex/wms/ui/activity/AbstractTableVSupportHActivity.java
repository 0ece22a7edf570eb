/*
 * A base screen that draws a table: a header row of column titles, then one row per String[]
 * record. Each column's width is one tenth of the screen width times that column's weight.
 * initView computes that unit width, takes the column count from the titles, checks that the
 * weights match it, builds the header and installs a TableAdapter. The adapter shares
 * num_of_columns and itemWidth with the activity, so header cells and row cells get the same
 * widths. A tap on a row calls OnItemClicked with its position. The middle button, labelled
 * submit, calls OnSubmitAction.
 */
package com.quarinex.wms.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.MyDecoration;
import com.quarinex.wms.utils.Utils;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public abstract class AbstractTableVSupportHActivity extends BaseActivity {
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.recyclerView)
    protected XRecyclerView mRecyclerView;
    /**
     * Stays 0 until initView finds a non-empty title array. The adapter's create and bind loops
     * run this many times.
     */
    private int num_of_columns = 0;
    public int itemWidth;


    @Override
    protected int getContentView() {
        return R.layout.activity_tableview_horizontal;
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // Integer division gives the width of one weight unit. For example, 1080 px / 10 = 108, so
        // a column with weight 1.5 is (int)(108 * 1.5) = 162 px wide.
        itemWidth = getResources().getDisplayMetrics().widthPixels / 10;

        // With null or empty titles, initView returns here, before the RecyclerView gets a layout
        // manager, header or adapter, and num_of_columns stays 0.
        if (getTitleStringArray() == null || getTitleStringArray().length == 0)
            return;
        else
            num_of_columns = getTitleStringArray().length;

        // There must be one weight per title. For example, three titles with two weights also ends
        // setup here, before the table is built.
        if (getTitleWeightArrayEx().length != num_of_columns)
            return;

        LinearLayout headerItem = new LinearLayout(this);
        headerItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.tablerow_height)));
        headerItem.setBackgroundColor(getResources().getColor(R.color.table_header_background));
        headerItem.setOrientation(LinearLayout.HORIZONTAL);

        headerItem.setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));
        // Dividers are drawn before the first cell, between cells and after the last cell, the
        // same as in the data rows.
        headerItem.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);

        TextView titleTextView = null;
        for (int i = 0; i < num_of_columns; i++) {
            titleTextView = new TextView(this);
            titleTextView.setText(getTitleStringArray()[i]);
            titleTextView.setGravity(Gravity.CENTER);
            // Header cells use the same width formula as the row cells in onCreateViewHolder,
            // which keeps titles lined up over their columns.
            headerItem.addView(titleTextView, new LinearLayout.LayoutParams((int) (itemWidth * getTitleWeightArrayEx()[i].floatValue()), LinearLayout.LayoutParams.MATCH_PARENT));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        // The header is added as an XRecyclerView header view, so it scrolls together with the
        // rows.
        mRecyclerView.addHeaderView(headerItem);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(new TableAdapter(getDataSets()));

        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);

        mMiddleButton.setText(getResources().getString(R.string.submit));
        // After these calls the button is invisible, so a subclass has to make it visible before
        // OnSubmitAction can be reached by a tap.
        mMiddleButton.setVisibility(View.INVISIBLE);
        mMiddleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSubmitAction();
            }
        });
    }

    /**
     * Returns the subclass's weights when there are any. Otherwise it returns all ones sized to
     * the titles, so four titles with null weights give [1, 1, 1, 1]. It is called again for every
     * column in the header and row loops.
     */
    private Float[] getTitleWeightArrayEx() {
        if (getTitleWeightArray() != null) {
            return getTitleWeightArray();
        } else {
            // Without explicit weights every column gets weight 1
            Float[] weights = new Float[getTitleStringArray().length];
            for (int i = 0; i < weights.length; i++) weights[i] = 1f;
            return weights;
        }
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initData() {

    }


    protected abstract List<String[]> getDataSets();

    protected abstract String[] getTitleStringArray();

    //如果有些列的宽度是厂列的1.5倍或者两倍的话，在这里传入宽度
    protected abstract Float[] getTitleWeightArray();

    protected abstract void OnSubmitAction();

    protected abstract void OnItemClicked(int position);

    class TableViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView = null;

        public TableViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView;
        }
    }

    public class TableAdapter extends RecyclerView.Adapter<TableViewHolder> {
        public List<String[]> dataSets = null;

        public TableAdapter(List<String[]> dataSets) {
            this.dataSets = dataSets;
        }

        @Override
        public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout itemView = new LinearLayout(AbstractTableVSupportHActivity.this);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.tablerow_height)));
            itemView.setOrientation(LinearLayout.HORIZONTAL);

            itemView.setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));
            itemView.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);

            TextView itemText = null;
            for (int i = 0; i < num_of_columns; i++) {
                // Each cell is an AutofitTextView limited to two lines, with its text size kept
                // between 11 and 16, so that long values fit the fixed cell width.
                itemText = new AutofitTextView(AbstractTableVSupportHActivity.this);
                ((AutofitTextView)itemText).setMaxLines(2);
                ((AutofitTextView)itemText).setMaxTextSize(16);
                ((AutofitTextView)itemText).setMinTextSize(11);
                itemText.setGravity(Gravity.CENTER);
                itemView.addView(itemText, new LinearLayout.LayoutParams((int) (itemWidth * getTitleWeightArrayEx()[i].floatValue()), LinearLayout.LayoutParams.MATCH_PARENT));
            }

            return new TableViewHolder(itemView);
        }

        /**
         * Cells are filled by column index. A record therefore needs at least num_of_columns
         * entries, and a null record skips setting the text.
         */
        @Override
        public void onBindViewHolder(TableViewHolder holder, final int position) {
            for (int i = 0; i < num_of_columns; i++) {
                if (dataSets.get(position) != null)
                    ((TextView) holder.rootView.getChildAt(i)).setText(dataSets.get(position)[i]);
            }

            // A new listener is set on every bind, and it carries the position this holder was
            // bound to.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClicked(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataSets.size();
        }
    }
}
