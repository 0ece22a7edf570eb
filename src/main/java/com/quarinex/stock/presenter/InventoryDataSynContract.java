/*
 * Declares the contract between an inventory data sync screen and its presenter. The View side
 * extends BSBaseView with callbacks for text, delete button state, a progress bar and three count
 * results. The Presenter side offers database checks, upload, download, delete and count
 * operations.
 */
package com.quarinex.stock.presenter;

import com.quarinex.common.base.BSBaseView;

public interface InventoryDataSynContract {

    interface View extends BSBaseView {


        /**
         * 显示文件名和数据
         *
         */
        void showFileNameAndData();

        //刷新含开头文字描述的完成度textView
        void refreshCompleteTv(String completeRate);
        //刷新 删除按钮状态,显示剩余完成可删除的文件个数
        void deleteLocalFileRefreshUi(long unUploadCount,int overFileCount);
        //显示进度条
        void showProgressBar();

        //隐藏进度条
        void hideProgressBar();

        //设置进度条进度
        void setProgressBarProgress(int progress);

        /**
         * Each of the three Success callbacks takes a long; the three count queries on Presenter
         * are void and return nothing themselves.
         */
        void queryTaskCountSuccess(long unUploadTaskCount);

        void queryUploadedTaskTotalCountSuccess(long uploadedTaskTotalCount);

        void queryTaskTotalCountSuccess(long taskCountTotal);
    }

    interface Presenter {


        /**
         * 检验数据源 是否支持SQLite 数据库
         */
        boolean checkDatabase();


        /**
         *
         * 开始上传pda事务列表
         * @param isTest 是否是测试使用方法
         */
        void queryAnduploadPdaCountTableList(boolean isTest);



        /**
         * 根据url下载盘点数据
         * @param url  目标地址
         * @param packageName  包名
         */
        void loadInventoryDataUrl(String url, String packageName);

        /**
         * Unlike the count queries, this method and the checks and getters below answer
         * synchronously with a boolean or a string.
         */
        boolean deleteCurrentFile();

        void queryTaskCount();

        void queryUploadedTaskTotalCount();

        void queryTaskTotalCount();

        /**
         * 是否有未上传事务
         */
        boolean hasUnUploadLocalTask();
        /**
         * 是否允许操作
         */
        boolean allowOperating();

        void resetData();

        /**
         *
         * 开始 盘点计划 -期内新补码（个护）上传pda列表
         * @param isTest 是否是测试使用方法
         */
        void queryAnduploadPdaPeriodCountTableList(boolean isTest);

        /**
         * 获取解压后的数据库文件名(有可能为空)
         */
        String getDbFileShowName();

        /**
         * 获取数据库文件下载日期
         */
        String getDbFileDownloadDate();
    }

}
