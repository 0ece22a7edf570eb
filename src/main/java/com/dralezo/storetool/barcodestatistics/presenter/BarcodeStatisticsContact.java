package com.dralezo.storetool.barcodestatistics.presenter;

import com.dralezo.storetool.barcodestatistics.model.GoodsBarcodeTable;
import com.quarinex.stock.presenter.BaseCountView;
import com.quarinex.basic.view.empty.IStateLayout;
import com.quarinex.common.base.BSBaseView;

import java.util.List;

/**
 * Contract between the barcode statistics screen and its presenter. The view renders the list and
 * its selection, and the presenter runs the database work.
 */
public interface BarcodeStatisticsContact {
    /**
     * Positions given to setItemChecked index the same list passed to setAdapter, which the
     * presenter refills in place before calling update.
     */
    interface View extends BSBaseView, BaseCountView {

        /**
         * 清除所有选项
         */
        void clearChoices();

        /**
         * 设置适配器
         *
         * @param data 列表
         */
        void setAdapter(List<GoodsBarcodeTable> data);

        /**
         * 改变选择框
         *
         * @param position 在数组中的位置
         * @param value    true/false
         */
        void setItemChecked(int position, boolean value);

        /**
         * 更新列表
         */
        void update();

        /**
         * 状态布局
         *
         * @return 显示状态布局
         */
        IStateLayout getStateLayout();

        /**
         * 更新编辑框内容
         *
         * @param hint 更新的文本内容
         */
        void updateEditHint(String hint);
    }

    /**
     * handleInput inserts a barcode that is not stored yet. A barcode that is already stored is
     * only selected.
     */
    interface Presenter {
        /**
         * 导出数据
         */
        void export();

        /**
         * 处理输入
         *
         * @param input 输入的条码值
         */
        void handleInput(String input);

        /**
         * 清除所有数据
         */
        void clear();

        /**
         * 删除选定记录
         *
         * @param item 限定的记录项
         */
        void delete(GoodsBarcodeTable item);
    }
}
