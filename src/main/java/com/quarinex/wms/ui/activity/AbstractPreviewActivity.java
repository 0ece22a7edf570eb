/*
 * A base screen that lists key/value rows, shown as "key:" followed by the value, above an action
 * panel whose left and right buttons the subclass labels and handles. A subclass provides the
 * rows, both button texts and both click handlers. initView binds the views, installs a
 * PreviewAdapter built from getDataSets, sets the button texts and makes the panel visible.
 * initListener attaches the two click listeners, which pass each click to the matching abstract
 * handler. It uses the bound buttons, so it only works after the ButterKnife.bind call in
 * initView. The middle button is bound but nothing here sets it.
 */
package com.quarinex.wms.ui.activity;

import android.os.Bundle;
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
import com.quarinex.wms.model.SimpleKeyValue;

import java.util.List;

public abstract class AbstractPreviewActivity extends BaseActivity {

    @BindView(R.id.leftButton)
    Button mLeftButton;
    @BindView(R.id.middleButton)
    Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.actionPanel)
    LinearLayout actionPanel;

    @Override
    protected int getContentView() {
        return R.layout.activity_tableview;
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected void initView() {
        // Binding fills the @BindView fields used by every line after it and by initListener.
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        mRecyclerView.setPadding(padding, 0, padding, 0);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        // getDataSets is read once and the adapter is not kept in a field, so later changes to the
        // rows must go through the adapter reached from the RecyclerView.
        mRecyclerView.setAdapter(new PreviewAdapter(getDataSets()));

        mLeftButton.setText(getLeftButtonText());
        mRightButton.setText(getRightButtonText());
        // Only the action panel is made visible here. The middle button keeps whatever visibility
        // the layout gives it.
        actionPanel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClicked(v);
            }
        });
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClicked(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    protected abstract List<SimpleKeyValue<String, String>> getDataSets();

    protected abstract String getLeftButtonText();

    protected abstract String getRightButtonText();

    protected abstract void onLeftButtonClicked(View v);

    protected abstract void onRightButtonClicked(View v);

    class PreviewViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView = null;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            rootView = (LinearLayout) itemView;
        }
    }

    public class PreviewAdapter extends RecyclerView.Adapter<PreviewViewHolder> {
        public List<SimpleKeyValue<String, String>> dataSets = null;

        public PreviewAdapter(List<SimpleKeyValue<String, String>> dataSets) {
            this.dataSets = dataSets;
        }

        @Override
        public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout itemView = new LinearLayout(AbstractPreviewActivity.this);
            // Rows are tablerow_height tall. The key cell has weight 1 and the value cell weight
            // 2, so the key gets one third of the width and the value two thirds.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.tablerow_height)));
            itemView.setOrientation(LinearLayout.HORIZONTAL);

            TextView keyItemText = new TextView(AbstractPreviewActivity.this);
            keyItemText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            itemView.addView(keyItemText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

            TextView valueItemText = new TextView(AbstractPreviewActivity.this);
            valueItemText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            itemView.addView(valueItemText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));

            return new PreviewViewHolder(itemView);
        }

        /**
         * The key is shown with a colon appended, so a key "Qty" with value "5" shows as "Qty:"
         * and "5". Children are read by index: 0 is the key and 1 is the value.
         */
        @Override
        public void onBindViewHolder(PreviewViewHolder holder, int position) {
            ((TextView) holder.rootView.getChildAt(0)).setText(dataSets.get(position).getKey() + ":");
            ((TextView) holder.rootView.getChildAt(1)).setText(dataSets.get(position).getValue());
        }

        @Override
        public int getItemCount() {
            return dataSets.size();
        }
    }
}
