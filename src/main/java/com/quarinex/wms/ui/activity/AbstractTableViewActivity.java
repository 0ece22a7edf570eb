/*
 * Base screen that shows rows of strings as a table in an XRecyclerView, with a header row built
 * from the subclass's titles. initView reads the column titles and checks the weight count against
 * them. It then builds the header and passes getDataSets to TableAdapter, which creates one
 * auto-fitting text cell per column and fills each cell from that row's array. num_of_columns is
 * shared by the header and every row, so cells line up by weight. A row tap calls OnItemClicked
 * and the middle button calls OnSubmitAction.
 */
package com.quarinex.wms.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.ui.view.MyDecoration;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public abstract class AbstractTableViewActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    protected XRecyclerView mRecyclerView;
    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    /**
     * Column count taken from the title array in initView; the header loop and the adapter read it
     * for every row.
     */
    private int num_of_columns = 0;

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tableview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // With no titles the table is not built at all: no header, adapter or button setup
        // happens.
        if (getTitleStringArray()==null || getTitleStringArray().length == 0) return;

        num_of_columns = getTitleStringArray().length;
        // A custom weight array must have one entry per title. For example, 3 titles with 2
        // weights leaves the screen without a header or an adapter. The default weights always
        // match the title count.
        if (getTitleWeightArrayEx().length != num_of_columns) return;

        // The header row uses the same height dimension as the data rows. Dividers at the
        // beginning, middle and end draw a line on both sides of every cell.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.tablerow_height));
        LinearLayout titleView = new LinearLayout(this);
        titleView.setLayoutParams(params);
        titleView.setBackgroundColor(getResources().getColor(R.color.table_header_background));
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        titleView.setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));
        titleView.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING |
                LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        for (int i=0; i<num_of_columns; i++) {
            TextView headerText = new TextView(this);
            headerText.setText(getTitleStringArray()[i]);
            headerText.setGravity(Gravity.CENTER);
            // Width 0 with a weight gives each column a share of the row in proportion to its
            // weight; weights {1,2,1} give the middle column half the width.
            titleView.addView(headerText, new LayoutParams(0 , LayoutParams.MATCH_PARENT,
                    getTitleWeightArrayEx()[i]));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        // Pull-to-refresh and load-more are turned off, and the adapter takes the list returned by
        // getDataSets once, here.
        mRecyclerView.addHeaderView(titleView);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setAdapter(new TableAdapter(getDataSets()));

        mLeftButton.setVisibility(View.INVISIBLE);
        mRightButton.setVisibility(View.INVISIBLE);

        mMiddleButton.setVisibility(View.VISIBLE);
        mMiddleButton.setText(getResources().getString(R.string.submit));
        mMiddleButton.setVisibility(View.INVISIBLE);
        // The click handler is attached even though the button ends up invisible, so a subclass
        // that makes the button visible gets submit behaviour through OnSubmitAction.
        mMiddleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSubmitAction();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Returns the subclass's weights when they are given. Otherwise it builds an array of 1f, one
     * per title, so with 4 titles each column takes a quarter of the width. When the weights are
     * null, getTitleStringArray must not be null.
     */
    private Float[] getTitleWeightArrayEx(){
        if(getTitleWeightArray()!=null){
            return getTitleWeightArray();
        }

        // default: every column gets the same weight
        Float[] defal = new Float[getTitleStringArray().length];
        for (int i = 0; i < defal.length; i++) {
            defal[i] = 1f;
        }
        return defal;
    }

    protected abstract
    String[] getTitleStringArray();

    protected abstract Float[] getTitleWeightArray();

    /**
     * Each array is one row and needs at least num_of_columns entries, because onBindViewHolder
     * indexes it by column; a null row skips text binding.
     */
    protected abstract List<String[]> getDataSets();

    protected abstract void OnSubmitAction();

    /**
     * Receives the position in dataSets of the tapped row.
     */
    protected abstract void OnItemClicked(int pos);

    /**
     * One colour per row, indexed by position; a null list or a 0 entry leaves that row
     * transparent.
     */
    protected abstract List<Integer> getItemColor();

    /**
     * Keeps the row's LinearLayout so that binding can reach each cell by its child index.
     */
    class TableViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView = null;
        public TableViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView;
        }
    }

    public class TableAdapter extends RecyclerView.Adapter<TableViewHolder> {
        public List<String[]> dataSets = null;

        public TableAdapter(List<String[]> datas) {
            dataSets = datas;
        }

        @Override
        public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each row is built in code with the same height, dividers and weights as the header,
            // so the columns line up; viewType is not used.
            LinearLayout root = new LinearLayout(AbstractTableViewActivity.this);
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.tablerow_height)));
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));
            root.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING |
                    LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
            for (int i=0; i<num_of_columns; i++) {
                AutofitTextView cellText = new AutofitTextView(AbstractTableViewActivity.this);
                // Cell text shrinks from size 16 down to 11 and wraps to at most two lines so long
                // values fit narrow columns.
                cellText.setMaxLines(2);
                cellText.setMaxTextSize(16);
                cellText.setMinTextSize(11);
                cellText.setGravity(Gravity.CENTER);
                root.addView(cellText, new LayoutParams(0 , LayoutParams.MATCH_PARENT,getTitleWeightArrayEx()[i]));
            }
            return new TableViewHolder(root);
        }

        @Override
        public void onBindViewHolder(TableViewHolder holder, int position) {
            for (int i=0; i<num_of_columns; i++) {
                if (dataSets.get(position) != null){
                    TextView cellText = (TextView) holder.rootView.getChildAt(i);
                    cellText.setText(dataSets.get(position)[i]);
                }
            }

            // The colour list is indexed by the same position as dataSets, so it must be at least
            // as long. A 0 entry sets a transparent background, which also clears a colour left on
            // a reused holder.
            if (getItemColor() == null ||
                    getItemColor().get(position) == 0) {
                holder.rootView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                holder.rootView.setBackgroundColor(getItemColor().get(position));
            }

            // A new listener is set on each bind, so a tap reports the position of the row
            // currently shown in this holder.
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
