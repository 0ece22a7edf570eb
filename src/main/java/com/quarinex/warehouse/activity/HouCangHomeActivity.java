/*
 * A home menu grid for the current department. The title shows the department code and name from
 * AccountManager. A SaveCurrentDeptInfoEvent from the event bus refreshes the title, the staff
 * number and name labels, and requests the menus; the empty view's retry button also requests
 * them. getMenusSuccess flattens each menu group into mList as a header, its items and blank
 * placeholders that pad its last row to three cells. HomeAdapter and the grid's span lookup both
 * read that list: headers span the full row and items take one cell. The activity registers with
 * Events in onCreate and unregisters in onDestroy.
 */
package com.quarinex.warehouse.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quarinex.annotation.router.Route;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.account.AccountManager;
import com.quarinex.common.app.AppContextWrapper;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.SaveCurrentDeptInfoEvent;
import com.quarinex.component.eventbus.Events;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.warehouse.R;
import com.quarinex.warehouse.R2;
import com.quarinex.warehouse.model.HomeItemInfo;
import com.quarinex.warehouse.presenter.HouCangHomeContact;
import com.quarinex.warehouse.presenter.HouCangHomePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

@Route(path = "houcang_home")
public class HouCangHomeActivity extends BSBaseActivity<HouCangHomeContact.View, HouCangHomePresenter> implements HouCangHomeContact.View {

    @BindView(R2.id.tbl_title)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.number)
    TextView number;

    @BindView(R2.id.name)
    TextView name;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.st_state_layout)
    StateLayout stateLayout;

    private ArrayList<Object> mList = new ArrayList<>();

    private HomeAdapter listAdapter;

    /**
     * Built in a field initializer from the activity itself, so it is ready before onCreate calls
     * requestPermissions.
     */
    private RxPermissions rxPermissions = new RxPermissions(HouCangHomeActivity.this);

    /**
     * Read from the intent at the end of onCreate; while false, getMenusSuccess drops the
     * "mendianpandian" group.
     */
    private boolean isShowOffline = false;

    @Override
    public int getLayoutId() {
        return R.layout.houcang_home_activity;
    }

    @Override
    protected HouCangHomePresenter createPresenter() {
        return new HouCangHomePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Events.register(this);

        initData();

        requestPermissions();

        titleBarLayout.setTitle(AccountManager.getInstance().getCurrentDeptCode() + AccountManager.getInstance().getCurrentDeptName());
        titleBarLayout.setNavigationOnClickListener(view -> onBackPressed());

        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);

        // headers span the whole row, items take one cell each
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Type 2 is HomeAdapter.TYPE_HEAD, and 3 equals the grid's span count. Change
                // either and this lookup must change with it, or header rows break.
                int type = recyclerView.getAdapter().getItemViewType(position);
                if (type == 2)
                    return 3;
                else
                    return 1;
            }
        });

        recyclerView.setLayoutManager(mLayoutManager);

        listAdapter = new HomeAdapter(this);
        recyclerView.setAdapter(listAdapter);

        isShowOffline = getIntent().getBooleanExtra("isShowOffline", false);
    }

    /**
     * Called for each department info save. It is one of two places in this class that request
     * menus; the other is the retry button.
     */
    public void onEventMainThread(SaveCurrentDeptInfoEvent event) {
        titleBarLayout.setTitle(AccountManager.getInstance().getCurrentDeptCode() + AccountManager.getInstance().getCurrentDeptName());
        number.setText("工号:" + AccountManager.getInstance().getAccName());
        name.setText("姓名:" + AccountManager.getInstance().getUserName());
        mPresenter.getMenus();
    }

    private void initData() {
    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {
        // Only write permission is checked, so once write is granted neither permission is
        // requested again. The grant or denial result is not used here.
        if (!checkSelfPermission())
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe();

    }

    @Override
    public void getMenusSuccess(ArrayList<HomeItemInfo> list) {

        mList.clear();
        // Removes only the first group tagged "mendianpandian", and it changes the caller's list.
        // The break right after remove is required: continuing the for-each over a list just
        // modified would throw ConcurrentModificationException.
        if(!isShowOffline){
            for(HomeItemInfo info: list){
                if(TextUtils.equals(info.getFun_tag(), "mendianpandian")){
                    list.remove(info);
                    break;
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            HomeItemInfo info = list.get(i);
            // Groups with null or empty items are skipped whole, header included, so no empty
            // section appears.
            if (info.getItems() == null || info.getItems().isEmpty())
                continue;

            mList.add(info);

            for (int j = 0; j < info.getItems().size(); j++)
                mList.add(info.getItems().get(j));

            // fill the last row of the group with placeholder items
            if (info.getItems().size() % 3 != 0) {
                // Example: 7 items gives 7 % 3 = 1, so 2 placeholders are added and the group
                // fills 9 cells in 3 full rows. Placeholders are ItemInfo(1), which
                // onBindViewHolder hides.
                int size = 3 - info.getItems().size() % 3;
                for (int j = 0; j < size; j++)
                    mList.add(new HomeItemInfo.ItemInfo(1));
            }
        }

        stateLayout.hideStateView();
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMenusFailed(String msg) {
        // Shows the empty view with a retry button and toasts the server message. The old mList
        // and grid are left as they were.
        stateLayout.showEmptyView();
        stateLayout.setEmptyViewButtonListener("点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getMenus();
            }
        });
        showToast(msg);
    }

    @Override
    public IStateLayout getStateLayout() {
        return stateLayout;
    }

    public boolean checkSelfPermission() {

        return ContextCompat.checkSelfPermission(AppContextWrapper.getInstance().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with Events.register in onCreate, so events stop reaching a destroyed activity.
        Events.unregister(this);
    }

    /**
     * Reads the activity's mList directly. A HomeItemInfo is a header (TYPE_HEAD), and everything
     * else, placeholders included, is TYPE_NORMAL.
     */
    class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int TYPE_NORMAL = 0;

        public final int TYPE_HEAD = 2;

        /**
         * 动态加载视图
         */
        private LayoutInflater mInflater;

        public Context context;

        public HomeAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            if (mList.get(position) instanceof HomeItemInfo)
                return TYPE_HEAD;
            else
                return TYPE_NORMAL;
        }

        /**
         * 创建ViewHolder，并加载View对象
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEAD) {
                return new HeadHolder(mInflater.inflate(R.layout.home_head_view, parent, false));
            } else
                return new ItmeHolder(mInflater.inflate(R.layout.home_item_view, parent, false));
        }

        /**
         * 对RecyclerView的子项数据进行赋值
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof HeadHolder) {
                HeadHolder headHolder = (HeadHolder) holder;
                if (mList.get(position) instanceof HomeItemInfo) {
                    HomeItemInfo info = (HomeItemInfo) mList.get(position);
                    headHolder.title.setText(info.getTitle());
                }

            } else {
                ItmeHolder itmeHolder = (ItmeHolder) holder;
                if (mList.get(position) instanceof HomeItemInfo.ItemInfo) {
                    HomeItemInfo.ItemInfo itemInfo = (HomeItemInfo.ItemInfo) mList.get(position);
                    // Type 0 is a real menu item. Any other type, such as the placeholders from
                    // getMenusSuccess, is hidden.
                    if (itemInfo.getType() == 0) {
                        itmeHolder.layout.setVisibility(View.VISIBLE);
                        Glide.with(context).load(itemInfo.getImage_url()).into(itmeHolder.pic);
                        itmeHolder.name.setText(itemInfo.getName());
                        itmeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An item with no link shows a "not yet implemented" toast instead
                                // of routing.
                                if(TextUtils.isEmpty(itemInfo.getLink())){
                                    showToast(getString(R.string.warehouse_feature_not_yet_implemented));
                                    return;
                                }
                                Router.getInstance().build(itemInfo.getLink()).navigation(context);
                            }
                        });
                    } else {
                        // Holders are recycled, so a placeholder must hide the content and clear
                        // the click listener. Otherwise it would keep the icon and click target of
                        // the item that last used this holder.
                        itmeHolder.layout.setVisibility(View.GONE);
                        itmeHolder.itemView.setOnClickListener(null);
                    }
                }
            }

        }

        /**
         * 返回子项总数
         */
        @Override
        public int getItemCount() {
            // Treats a null list as empty, though mList is created at field initialization.
            return mList == null ? 0 : mList.size();
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public HeadHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);

        }
    }

    /**
     * Holds the content container that placeholders hide, plus the icon and name of a menu cell.
     */
    class ItmeHolder extends RecyclerView.ViewHolder {

        public LinearLayout layout;

        public ImageView pic;

        public TextView name;

        public ItmeHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.content_layout);
            pic = view.findViewById(R.id.pic);
            name = view.findViewById(R.id.name);
        }
    }
}
