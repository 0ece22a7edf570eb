/*
 * A base screen that shows a two-column key/value list, a single middle action button and an
 * optional confirm input above them. A subclass supplies the rows through getDataSets, the button
 * label through getMiddleButtonText and the click handling through onMiddleButtonClicked. It can
 * also hide the input with hideConfirmInput and highlight chosen value cells with accentPositions.
 * initView binds the views, builds the one CompleteAdapter from getDataSets and hides the left and
 * right buttons. Pressing enter in the input moves focus to the middle button. A click on that
 * button arrives in onClick through the binding and is passed on to the subclass.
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
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.model.SimpleKeyValue;
import com.quarinex.wms.ui.view.ScanableEditText;
import com.quarinex.wms.utils.Utils;

import java.util.List;

public abstract class AbstractCompleteActivity extends BaseActivity {
    @BindView(R.id.leftButton)
    protected Button mLeftButton;
    @BindView(R.id.confirmEt)
    protected ScanableEditText mConfirmEt;
    @BindView(R.id.middleButton)
    public Button mMiddleButton;
    @BindView(R.id.rightButton)
    Button mRightButton;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    /**
     * Stays null until initView runs. getCompleteAdapter exposes it so a subclass can reach its
     * dataSets and request a refresh.
     */
    private CompleteAdapter completeAdapter;

    public CompleteAdapter getCompleteAdapter() {
        return this.completeAdapter;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_complete;
    }

    @Override
    protected void beforeContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Every @BindView field is null until this call, so the bind must come before any use of
        // the views below.
        ButterKnife.bind(this);
        mConfirmEt.requestFocus();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        mRecyclerView.setPadding(padding, 0, padding, 0);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        // getDataSets is called once, here. The adapter keeps the returned list by reference, so
        // later changes to that same list show up once the adapter is notified.
        completeAdapter = new CompleteAdapter(getDataSets());
        mRecyclerView.setAdapter(completeAdapter);

        Utils.goneViews(mLeftButton, mRightButton);
        mMiddleButton.setVisibility(View.VISIBLE);

        mMiddleButton.setText(getMiddleButtonText());
        // INVISIBLE, unlike GONE, keeps the input's space in the layout. The enter listener below
        // is only attached when the input is shown.
        mConfirmEt.setVisibility(hideConfirmInput() ? View.INVISIBLE : View.VISIBLE);
        if (!hideConfirmInput()) {
            mConfirmEt.setOnEnterClickedListener(new ScanableEditText.OnEnterClickedListener() {
                @Override
                public void onEnterClick(View v) {
                    // Moving focus to the middle button means the next confirm key press acts on
                    // that button, so scanning and then pressing enter leads straight to the
                    // action.
                    mMiddleButton.requestFocus();
                }
            });
        }
    }

    protected boolean hideConfirmInput() {
        return false;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    protected abstract List<SimpleKeyValue<String, String>> getDataSets();

    protected abstract String getMiddleButtonText();

    @OnClick({R.id.middleButton})
    public void onClick(View v) {
        onMiddleButtonClicked(v);
    }

    protected abstract void onMiddleButtonClicked(View v);

    /**
     * The default of null means onBindViewHolder leaves the value text style alone. A non-null
     * list names the row positions whose value is drawn with the accent style.
     */
    protected List<Integer> accentPositions() {
        return null;
    }

    public class CompleteAdapter extends RecyclerView.Adapter<CompleteViewHolder> {
        public List<SimpleKeyValue<String, String>> dataSets = null;

        public CompleteAdapter(List<SimpleKeyValue<String, String>> dataSets) {
            this.dataSets = dataSets;
        }

        @Override
        public CompleteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is built in code as a horizontal LinearLayout of tablerow_height. The key
            // and value TextViews have zero width and weights 1 and 2, so the key takes one third
            // of the row and the value takes two thirds.
            LinearLayout itemView = new LinearLayout(AbstractCompleteActivity.this);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AbstractCompleteActivity.this.getResources().getDimensionPixelSize(R.dimen.tablerow_height)));
            itemView.setOrientation(LinearLayout.HORIZONTAL);

            TextView keyItemText = new TextView(AbstractCompleteActivity.this);
            keyItemText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            itemView.addView(keyItemText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

            TextView valueItemText = new TextView(AbstractCompleteActivity.this);
            valueItemText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            itemView.addView(valueItemText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));

            return new CompleteViewHolder(itemView);
        }

        /**
         * Key and value come from the same SimpleKeyValue at this position. When accentPositions
         * is non-null, both branches set a style explicitly, because a recycled holder would
         * otherwise keep its previous style. For example, with [2], row 2 gets accentTextStyle and
         * row 0 is reset to Widget_TextView.
         */
        @Override
        public void onBindViewHolder(CompleteViewHolder holder, int position) {
            ((TextView) holder.rootView.getChildAt(0)).setText(dataSets.get(position).getKey());

            TextView valueView = (TextView) holder.rootView.getChildAt(1);
            valueView.setText(dataSets.get(position).getValue());
            if (accentPositions() != null) {
                if (accentPositions().contains(position))
                    valueView.setTextAppearance(AbstractCompleteActivity.this, R.style.accentTextStyle);
                else
                    valueView.setTextAppearance(AbstractCompleteActivity.this, android.R.style.Widget_TextView);
            }

        }

        @Override
        public int getItemCount() {
            // The count is the list size, with no offset for a header, so list positions and
            // adapter positions match.
            return dataSets.size();
        }
    }

    class CompleteViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView = null;

        public CompleteViewHolder(View itemView) {
            super(itemView);
            // The cast relies on itemView being the LinearLayout built in onCreateViewHolder.
            // Binding reads its children by index: 0 is the key and 1 is the value.
            rootView = (LinearLayout) itemView;
        }
    }
}
