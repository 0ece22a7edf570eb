/*
 * Lets the user photograph exceptions, upload each photo, and hand the uploaded list back to the
 * calling screen. The take-photo button checks storage and camera permissions, then starts the
 * system camera with a FileProvider URI pointing at a new timestamped file under external storage.
 * When the camera returns, the image is read back from that URI, re-encoded as JPEG into the same
 * file, and uploaded on a background thread. A successful upload appends a PictureModel holding
 * the local path and download URL to a three-column grid. The confirm button returns that list as
 * the "pictureList" extra with RESULT_OK. The image fields hold only the most recent capture, and
 * each new capture overwrites them.
 */
package com.quarinex.wms.check.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quarinex.wms.R;
import com.quarinex.wms.check.model.PictureModel;
import com.quarinex.wms.check.service.UploadPicService;
import com.quarinex.wms.ui.activity.BaseActivity;
import com.quarinex.wms.ui.view.AbstractRecyclerAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.wms.ui.view.SpaceItemDecoration;
import com.quarinex.wms.utils.KWToastUtil;
import com.quarinex.wms.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The overrides below supply BaseActivity with the layout, title and up-navigation flag. The empty
 * ones leave those hooks with nothing to do here.
 */
public class ExceptionPicSelectActivity extends BaseActivity {

    /**
     * Request code sent with the camera intent and matched again in onActivityResult.
     */
    public static final int PHOTO_RESULT_CODE = 100;
    /**
     * Together with SD_APP_DIR_NAME this gives the photo folder <external storage>/KWMS/photo/.
     */
    public static final String PHOTO_DIR_NAME = "photo";
    public static final String SD_APP_DIR_NAME = "KWMS";
    private static final String TAG = "ExceptionPicSelectActivity";

    @BindView(R.id.leftButton)
    Button leftButton;
    @BindView(R.id.middleButton)
    Button middleButton;
    @BindView(R.id.rightButton)
    Button rightButton;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    private AbstractRecyclerAdapter adapter;
    // 拍照URI
    private Uri mImageUri;
    // 照片本地路径
    private String mImagePath;
    // 照片文件名字
    private String mImageName;
    /**
     * Set by createImageFile for each capture and read afterwards by savePhotoToSD and the upload
     * callback, so it always names the latest photo.
     */
    private File mImageFile;

    @Override
    protected void beforeContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.random_check_exception_pic;
    }

    @Override
    protected boolean enableHomeAsUpAction() {
        return true;
    }

    @Override
    protected String getActivityTitle() {
        return "异常记录";
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void initView() {
        // Binding must happen before the view fields are used below, because until then they are
        // null.
        ButterKnife.bind(this);
        leftButton.setText("拍照");
        // Only two actions are shown: take photo (left) and confirm (right).
        Utils.goneViews(middleButton);
        rightButton.setText("确定");

        // Three grid columns, matching the span count of 3 given to the spacing decoration on the
        // next line.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(3, 10, false));
        // Items come only from finished uploads, so pull-to-refresh and load-more are turned off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new AbstractRecyclerAdapter<PictureModel>(R.layout.random_check_item_execption_pic) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, final int position, final PictureModel pictureModel) {
                ImageLoader.getInstance().displayImage("file://" + pictureModel.getLocalPath()
                        , (ImageView) holder.findViewById(R.id.ivPic));
                holder.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item at the position that was captured when this row was
                        // bound.
                        adapter.remove(position);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置不带检测项的 VmPolicy，避免 file:// Uri 暴露检测
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @OnClick(R.id.leftButton)
    public void onLeftButton() {
        // Every capture goes through the permission check first. The camera opens either at once
        // or from onRequestPermissionsResult.
        kwCameraPermission();

    }

    @OnClick(R.id.rightButton)
    public void onRightButton() {
        // Holds only photos whose upload returned code 0, each with its local path and download
        // URL.
        List imgList = adapter.getmDataSet();
        // With no uploaded photo the screen stays open and shows a prompt instead of returning an
        // empty result.
        if (imgList == null || imgList.isEmpty()) {
            KWToastUtil.showShortToast("请点击拍照，上传您的图片！");
            return;
        }

        Intent intent = new Intent();
        // The cast depends on the adapter's list being Serializable; the caller reads it back
        // under the key "pictureList".
        intent.putExtra("pictureList", (Serializable) imgList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 检查写入和相机权限：未授权则申请授权，已授权则启动相机。
     */
    private void kwCameraPermission() {
        // If do not grant write external storage or camera permission.
        String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // This value must equal the literal 200 checked in onRequestPermissionsResult, or the
        // grant result is ignored.
        int REQUEST_EXTERNAL_STORAGE = 200;
        // If either permission is missing, both are requested together; the camera opens at once
        // only when both are already granted.
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    /*
     *判断有没有授予所用的权限
     * */
        if (permission != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            /* 没有授予所需权限，开始检测授予权限 */
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        } else {
            /* 已经有授予的权限所需权限 */
            kwStartCamera();

        }
    }

    /**
     * 接到申请权限响应之后进行后续操作
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The value 200 matches REQUEST_EXTERNAL_STORAGE in kwCameraPermission.
        if (requestCode == 200) {
            // The result order follows PERMISSIONS_STORAGE (storage, then camera), and both must
            // be granted. The length check covers an interrupted request, which returns an empty
            // array.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
               kwStartCamera();
            } else {
                Toast.makeText(this, "程序需要写入和相机权限才能运行", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 从相机获取照片
     */

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void kwStartCamera() {
        // 设置系统相机拍照后的输出路径，创建拍照用的Intent
        Intent intent = new Intent();
        // 设置Action属性
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 设置Category属性
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // 创建存放拍摄照片的文件
        createImageFile();
        // Lets the camera app access the content URI created below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match the FileProvider declared for the app, and the file must lie in
        // a path that provider exposes, or this call throws.
        mImageUri = FileProvider.getUriForFile(this, "com.quarinex.wms.provider", mImageFile);
        // With EXTRA_OUTPUT the camera writes the full image into mImageFile, so onActivityResult
        // reads the photo from mImageUri rather than from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
        startActivityForResult(intent, PHOTO_RESULT_CODE);
    }

    /**
     * 创建一个存放相机图片的文件
     */
    private void createImageFile() {
        // The name is the current millisecond time, for example 1712345678901.jpg, so each capture
        // gets a new file unless two start in the same millisecond.
        mImageName = System.currentTimeMillis() + ".jpg";
        mImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + SD_APP_DIR_NAME + "/" + PHOTO_DIR_NAME + "/", mImageName);
        mImagePath = mImageFile.getAbsolutePath();
        // Creates KWMS/photo when it is missing. If the folder already exists, mkdirs returns
        // false, which is harmless here.
        mImageFile.getParentFile().mkdirs();
        mImageFile.setWritable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "拍摄结束。");
        // A cancelled or failed capture returns another result code, so no item is added.
        if (resultCode == RESULT_OK) {
            Log.d(TAG, "返回成功。");
            Log.d(TAG, "请求码：" + requestCode + "  结果码：" + resultCode + "  data：" + data);
            if (requestCode == PHOTO_RESULT_CODE) {
                Bitmap mBitmap = null;
                try {
                    // 通过相机拍摄照片的uri设置bitmap
                    mBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
                    Log.d(TAG, "根据uri设置bitmap。");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 保存照片
                if (mBitmap != null) {
                    savePhotoToSD(mBitmap);
                }
                Log.d(TAG, "结束。");
            }

        }
    }

    /**
     * 保存照片到sd卡中.
     */
    private void savePhotoToSD(Bitmap mBitmap) {
        Log.d(TAG, "将图片保存到指定位置。");
        BufferedOutputStream mBos = null;
        boolean saved = false;
        try {
            // Overwrites the camera's original file with the re-encoded image.
            mBos = new BufferedOutputStream(new FileOutputStream(mImageFile));
            Log.d(TAG, "设置输出流。");
            // Re-encodes at JPEG quality 60 to shrink the file before upload.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 60, mBos);
            Log.d(TAG, "保存照片完成。");
            // Set only after compress returns, so a FileNotFoundException when opening the stream
            // leaves it false and blocks the upload.
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing in finally releases the file even when writing failed partway.
            if (mBos != null) {
                try {
                    mBos.flush();
                    mBos.close();
                    Log.d(TAG, "刷新、关闭流");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Upload starts only after the file has been fully written and closed.
        if (saved) {
            upLoadPic(mImageFile);
        }
    }

    /**
     * 更新系统图库.
     */
    private void updateSystemGallery() {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), mImageFile.getAbsolutePath(),
                    mImageName, null);
            Log.d(TAG, "将图片文件插入系统图库。");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + mImagePath)));
        Log.d(TAG, "通知系统图库更新。");
    }


    /**
     * Uploads the file and, on success, adds it to the grid. Progress is shown while the request
     * runs.
     */
    private void upLoadPic(File file) {
        final String url = "https://ims.picstore.example/pic/stream/uploadV2.do?bucket=kwmspic";
        // Because of observeOn below, all callbacks run on the main thread, where the dialogs and
        // the adapter may be touched.
        Subscriber subscriber = new Subscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart runs on the thread that calls subscribe, which is the main thread here,
                // so the dialog appears before the upload begins.
                showProgressDialog("图片上传中...");
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                KWToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onNext(String response) {
                // A response with code 0 is treated as success and carries content.downloadUrl;
                // any other code shows the server's msg text.
                JSONObject jsonObject = JSONObject.parseObject(response);
                if (jsonObject.getIntValue("code") == 0) {
                    JSONObject contentObject = jsonObject.getJSONObject("content");
                    String downloadUrl = contentObject.getString("downloadUrl");
                    // The local path is read from mImageFile when the response arrives.
                    adapter.addItem(new PictureModel(mImageFile.getAbsolutePath(), downloadUrl));
                } else {
                    KWToastUtil.showShortToast(jsonObject.getString("msg"));
                }
            }
        };
        // subscribeOn moves the upload onto a new thread; observeOn sends the results back to the
        // main thread.
        UploadPicService.getInstance()
                .uploadFile(url, file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(subscriber);
    }

}
