/*
 * Lets the user pick photos and/or videos from device storage, one or many, and optionally crop a
 * single photo or take a new one with the camera, then hands the choice back to the caller. The
 * static openAlbumActivity helpers pack an AlbumMediaOptions into the launching intent; initData,
 * initView and bindData turn it into the limit, views and media loader, and onCreate asks for
 * storage permission, whose success starts loading folders and media. Loader callbacks fill the
 * grid adapter and the folder list, taps go through onPhotoItemClick to a preview, the crop screen
 * or a direct result, and onActivityResult handles what comes back from camera, crop and preview.
 * mSelectedFolderId, maxLimit and mRawCount are shared by loading, the counter text and the limit
 * check. Other code can check items or close the screen through the static broadcast helpers,
 * which AlbumReceiver handles.
 */
package com.quarinex.album;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.album.adapter.PhotoAdapter;
import com.quarinex.album.adapter.PhotoFolderAdapter;
import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.PhotoFolder;
import com.quarinex.album.model.TitlePhoto;
import com.quarinex.album.utils.AlbumFileUtils;
import com.quarinex.album.utils.AlbumSysPictureUtil;
import com.quarinex.album.utils.AlbumToast;
import com.quarinex.album.utils.LocalMediaLoader;
import com.quarinex.album.utils.MediaScanner;
import com.quarinex.component.util.PermissionHelperCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the loader listener, so folder lists and media batches arrive through
 * onPhotoDirLoadComplete, onVideoDirLoadComplete, onPhotoAndVideoPublish and
 * onPhotoAndVideoComplete.
 */
public class AlbumGalleryActivity extends AlbumBaseActivity implements LocalMediaLoader.LocalMediaLoadListener{

    /**
     * 多选
     */
    public static final String ACTION_MULTIPLE_PICK = "com.quarinex.ss.picture.ACTION_MULTIPLE_PICK";

    /**
     * 单选
     */
    public static final String ACTION_SINGLE_PICK = "com.quarinex.ss.picture.ACTION_PICK";

    /**
     * 默认一张
     */
    public static final int DEFAULT_MAX_PHOTO_COUNT = 1;
    /**
     * 默认9张
     */
    public static final int MAX_PHOTO_COUNT_9 = 9;

    public static final int MAX_PHOTO_SIZE = 300;

    /**
     * The request codes tell onActivityResult which screen returned; REQUEST_OPEN_PREVIEW is used
     * both by the gallery preview and by a custom video preview from the options.
     */
    private static final int REQUEST_CAMERA = 2456;
    private static final int REQUEST_CROP = 2457;

    protected static final int REQUEST_OPEN_PREVIEW = 2455;

    private TextView tvTitle;
    private TextView tvOK;
    private ImageView imgLeft;

    private RecyclerView gridGallery;
    protected PhotoAdapter adapter;

    private RelativeLayout folderWraper;
    private RelativeLayout folder;
    private ListView photoFolderList;
    private RelativeLayout photoFolderWraper;
    private TextView folderName;
    private PhotoFolderAdapter photoFolderAdapter;

    private LocalMediaLoader mLocalMediaLoader;

    /**
     * Current loading task; loadPhotoAndVideo cancels a running one before starting the next
     * folder load, and onDestroy cancels it too.
     */
    private AsyncTask mPhotoLoader;

    protected AlbumMediaOptions mMediaOptions;
    /**
     * Raised to at least DEFAULT_MAX_PHOTO_COUNT in initData, so the counter and limit check never
     * work with a limit below 1.
     */
    protected int maxLimit = DEFAULT_MAX_PHOTO_COUNT;
    /**
     * Folder ids "all_folder" and "all_video_folder" are fixed ids for the combined entries this
     * class builds; any other id is a real folder from the loader.
     */
    protected String mSelectedFolderId = "all_folder";
    /**
     * These three are written to the saved state and restored in onCreate, because the activity
     * can be recreated while the camera or crop screen is in front, and onActivityResult needs
     * them afterwards.
     */
    private Uri mCameraPicUri = null;
    private Uri mCropPicUri = null;
    private String mRawPicPath = null;
    /**
     * Number of items the caller passed as already selected; it counts toward maxLimit and is
     * added to the counter but is never in the adapter's check list.
     */
    protected int mRawCount;

    /**
     * Totals reported by the photo and video folder loads; addAllVideoFolder writes their sum into
     * the "all" folder entry.
     */
    private int mAllPhotoCount;
    private int mAllVideoCount;

    // 数据变化相关
    private AlbumReceiver mAlbumReceiver = new AlbumReceiver();

    //点击完成操作
    private View.OnClickListener onFinishClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // An empty or null check list only shows a toast; the screen stays open.
            ArrayList<Photo> list = adapter.getCheckList();
            if (list == null || list.isEmpty()) {
                AlbumToast.toast(mContext, R.string.album_no_pic_selected);
                return;
            }
            doMultipleResult(list);
        }
    };

    //点击显示相册内容
    private View.OnClickListener onFolderClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            togglePhotoFolder();
        }
    };

    //选择相册
    private AdapterView.OnItemClickListener mOnPhotoFolderItemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            togglePhotoFolder();

            // The panel is closed before the folder comparison, so tapping the folder already
            // shown just hides the panel without reloading.
            PhotoFolder photoFolder = (PhotoFolder) parent.getAdapter().getItem(position);
            if (photoFolder.id.equals(mSelectedFolderId)) {
                return;
            }
            mSelectedFolderId = photoFolder.id;
            updateTitle(photoFolder.name);

            photoFolderAdapter.setSelectedFolderId(mSelectedFolderId);

            //重新遍历图片
            adapter.clear();
            // The grid is cleared first so batches from the new folder are not appended after the
            // old folder's items.
            loadPhotoAndVideo(mSelectedFolderId);
        }
    };

    @Deprecated
    public static void openAlbumActivity(Activity act, int requestCode) {
        openAlbumActivity(act, -1, -1, requestCode);
    }

    /**
     * 打开相册
     */
    @Deprecated
    public static void openAlbumActivity(Activity act, int xpix, int ypix, int requestCode, String... extras) {
        openAlbumActivity(act, ACTION_SINGLE_PICK, xpix, ypix, requestCode, 1, null, extras);
    }

    @Deprecated
    public static void openAlbumActivityForMultiPics(Activity act, int requestCode, int maxLimit, String... extras) {
        openAlbumActivityForMultiPics(act, requestCode, maxLimit, null, extras);
    }

    @Deprecated
    public static void openAlbumActivityForMultiPics(Activity act, int requestCode, int maxLimit, ArrayList<Uri> paths, String... extras) {
        openAlbumActivity(act, ACTION_MULTIPLE_PICK, -1, -1, requestCode, maxLimit, paths, extras);
    }

    @Deprecated
    public static void openAlbumActivity(Activity act, String action, int xpix, int ypix, int requestCode, int maxLimit, ArrayList<Uri> paths, String... extras) {
        // Cropping is enabled only when both sizes are positive; for example
        // openAlbumActivity(act, code) passes -1 and -1, giving a single pick with no crop and a
        // limit of 1.
        AlbumMediaOptions mediaOptions = new AlbumMediaOptions.Builder()
                .selectMultiPhoto(ACTION_MULTIPLE_PICK.equalsIgnoreCase(action))
                .selectMultiVideo(false)
                .selectPhoto()
                .canCrop(xpix > 0 && ypix > 0)
                .setAspectXY(xpix, ypix)
                .setMaxCount(maxLimit)
                .setMediaListSelected(paths).build();
        openAlbumActivity(act, mediaOptions, requestCode);
    }

    /**
     * 打开相册
     */
    @Deprecated
    public static void openAlbumActivity(Activity act, AlbumMediaOptions mediaOptions, int requestCode) {
        openAlbumActivity(act, AlbumGalleryActivity.class, mediaOptions, requestCode);
    }

    /**
     * 打开相册
     */
    @Deprecated
    public static void openAlbumActivity(Activity act, Class<?> clazz, AlbumMediaOptions mediaOptions, int requestCode) {
        Intent intent = new Intent(act, clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_media_options", mediaOptions);
        // A requestCode of zero or less opens the album without expecting a result.
        if (requestCode > 0) {
            act.startActivityForResult(intent, requestCode);
        } else {
            act.startActivity(intent);
        }
        act.overridePendingTransition(R.anim.album_push_up_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera and crop state saved by onSaveInstanceState after recreation.
        if (savedInstanceState != null) {
            mCameraPicUri = savedInstanceState.getParcelable("cameraUri");
            mCropPicUri = savedInstanceState.getParcelable("cropUri");
            mRawPicPath = savedInstanceState.getString("rawPath");
        }
        // Registered here and unregistered in onDestroy, so broadcasts sent while the screen
        // exists can check items or close it.
        mAlbumReceiver.register();
        //检查权限
        checkPermissions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_gallery;
    }

    @Override
    public void initData(Bundle inState) {
        mMediaOptions = getIntent().getParcelableExtra("extra_media_options");
        if (mMediaOptions == null) {
            mMediaOptions = AlbumMediaOptions.createDefault();
        }

        // For example, options with a max count of 0 still give maxLimit 1.
        maxLimit = Math.max(DEFAULT_MAX_PHOTO_COUNT, mMediaOptions.getMaxCount());
        List<Uri> mediaList = mMediaOptions.getMediaListSelected();
        if (mediaList != null && !mediaList.isEmpty()) {
            // With no preselected list, mRawCount keeps its default of 0.
            mRawCount = mediaList.size();
        }
    }

    @Override
    public void initView(View root) {
        initTitle(root);

        folderWraper = (RelativeLayout) findViewById(R.id.folderWraper);
        photoFolderWraper = (RelativeLayout) findViewById(R.id.photoFolderWraper);
        folder = (RelativeLayout) findViewById(R.id.folder);
        folderName = (TextView) findViewById(R.id.folderName);
        gridGallery = (RecyclerView) findViewById(R.id.gridGallery);

        gridGallery.setLayoutManager(createLayoutManager());
        gridGallery.addItemDecoration(createItemDecoration());
        adapter = createAdapter();
        gridGallery.setAdapter(adapter);

        photoFolderList = (ListView) findViewById(R.id.photoFolderList);
        photoFolderAdapter = new PhotoFolderAdapter(this);
        photoFolderList.setAdapter(photoFolderAdapter);

        folder.setOnClickListener(onFolderClickListener);
        photoFolderList.setOnItemClickListener(mOnPhotoFolderItemListener);

        adapter.setOnPhotoListener(new PhotoAdapter.OnPhotoListener() {

            @Override
            public void onPhotoClickListener(View v, int position) {
                onPhotoItemClick(v, position);
            }

            @Override
            public void onPhotoCheckListener() {
                updateSelectedText(adapter.getCheckList().size());
                if (!mMediaOptions.canSelectMultiVideo()) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCameraClickListener() {

                // checkLimit returns true and shows a hint when the limit is reached; otherwise
                // camera and storage permissions are requested before shooting.
                if (!checkLimit()) {
                    PermissionHelperCompat.instance(AlbumGalleryActivity.this)
                            .permission("android.permission.CAMERA")
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE").start(
                            new PermissionHelperCompat.OnPermissionCallback() {
                                @Override
                                public void onPermissionSuccess() {
                                    // Builds a unique .jpg path in the icon directory; the
                                    // returned Uri is kept so onActivityResult can find the file
                                    // once the camera returns.
                                    String picName = AlbumFileUtils.getUniquePicName(".jpg", null);
                                    String filePath = AlbumFileUtils.buildFilePath(mContext, AlbumApi.getInstance().getIconDir(), picName, true);
                                    mCameraPicUri = AlbumSysPictureUtil.takePictureFromCamera(AlbumGalleryActivity.this, filePath, REQUEST_CAMERA);
                                }

                                @Override
                                public void onPermissionCancel() {
                                    
                                }

                                @Override
                                public void onPermissionDenied() {
                                    
                                }
                            });
                }
            }
        });

        photoFolderWraper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePhotoFolder();
            }
        });
    }

    @Override
    public void bindData(Bundle inState) {
        // Video-only picking hides the folder bar and drops the grid's padding reserved for it.
        if (isOnlyVideoPick()) {
            folderWraper.setVisibility(View.GONE);
            gridGallery.setPadding(0, 0, 0, 0);
        }
        // Title follows the options: photos and videos, videos only, otherwise photos.
        String title = (mMediaOptions.canSelectVideo() && mMediaOptions.canSelectPhoto()) ? "图片和视频"
                : (mMediaOptions.canSelectVideo()) ? "视频" : "所有图片";
        updateTitle(title);
        // Shows mRawCount over maxLimit until something is checked.
        updateSelectedText(0);
        adapter.setMediaOptions(mMediaOptions);

        mLocalMediaLoader = new LocalMediaLoader(this, this);
    }

    private void initTitle(View root) {
        imgLeft = (ImageView) findViewById(R.id.img_title_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvOK = (TextView) findViewById(R.id.tv_title_right);

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first closes an open folder panel; only when it is hidden does it
                // finish with RESULT_OK and no data.
                if (photoFolderWraper.getVisibility() == View.VISIBLE) {
                    togglePhotoFolder();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        if (isMultiplePick()) {
            tvOK.setVisibility(View.VISIBLE);
            tvOK.setOnClickListener(onFinishClickListener);
        } else {
            tvOK.setVisibility(View.GONE);
        }
    }

    private void updateSelectedText(int imageSelected) {
        // Counts preselected items too; for example mRawCount 2, 3 checked and maxLimit 9 give "确定
        // 5/9".
        String text = "确定" + String.format(" %s/%s", mRawCount + imageSelected, maxLimit);
        tvOK.setText(text);
    }

    private void updateTitle(String title) {
        tvTitle.setText(title);
        folderName.setText(title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value is saved only when set, matching the optional reads in onCreate.
        if (mCameraPicUri != null) {
            outState.putParcelable("cameraUri", mCameraPicUri);
        }
        if (mCropPicUri != null) {
            outState.putParcelable("cropUri", mCropPicUri);
        }
        if (mRawPicPath != null) {
            outState.putString("rawPath", mRawPicPath);
        }
    }

    @Override
    protected void onDestroy() {
        mAlbumReceiver.unRegister();
        super.onDestroy();
        mLocalMediaLoader.onDestroy();
        // Stops a folder load still running after the screen is gone.
        if (mPhotoLoader != null && !mPhotoLoader.isCancelled()) {
            mPhotoLoader.cancel(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.album_push_down_out);
    }

    @Override
    public void onBackPressed() {
        // Back closes the folder panel if it is showing instead of leaving the screen.
        if (photoFolderWraper.getVisibility() == View.VISIBLE) {
            togglePhotoFolder();
        } else {
            setResult(RESULT_OK);
            finish();
            super.onBackPressed();
        }
    }

    protected void doMultipleResult(ArrayList<Photo> checkList) {
        // When AlbumApi's jumpTargetPage returns true the selection goes to that page and no
        // result intent is set; the screen finishes either way.
        if (!AlbumApi.getInstance().jumpTargetPage(this, mMediaOptions.getTargetCmd(), checkList)) {
            ArrayList<Uri> uris = getCheckUriList(checkList);
            Intent i = new Intent();
            // The caller gets both the Uri list and the full Photo objects.
            i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            i.putParcelableArrayListExtra("data_album_media",checkList);
            setResult(RESULT_OK, i);
        }
        finish();
    }

    private void doSingleResult(Photo photo) {
        ArrayList<Photo> checkList = new ArrayList<Photo>();
        checkList.add(photo);

        if (!AlbumApi.getInstance().jumpTargetPage(this, mMediaOptions.getTargetCmd(), checkList)) {
            Intent i = new Intent();
            // Single pick puts one Uri under EXTRA_STREAM and still sends a one-item Photo list.
            i.putExtra(Intent.EXTRA_STREAM, photo.getMediaUri());
            i.putParcelableArrayListExtra("data_album_media",checkList);
            setResult(RESULT_OK, i);
        }
        finish();
    }

    private ArrayList<Uri> getCheckUriList(ArrayList<Photo> checkList) {
        ArrayList<Uri> list = new ArrayList<>();
        for (Photo photo : checkList) {
            // Null entries are skipped, so the Uri list can be shorter than the check list.
            if (photo != null) {
                list.add(photo.getMediaUri());
            }
        }
        return list;
    }

    protected void loadPhotoAndVideo(String folderId) {
        if (mPhotoLoader != null && !mPhotoLoader.isCancelled()) {
            mPhotoLoader.cancel(true);
        }
        // The combined folder includes videos only when the options allow video; otherwise it
        // loads photos (type 0) for "all_folder".
        if ("all_folder".equals(folderId)) {
            if (mMediaOptions.canSelectVideo()) {
                mPhotoLoader = mLocalMediaLoader.loadPhotoAndVideo();
            } else {
                mPhotoLoader = mLocalMediaLoader.loadPhoto(folderId, 0);
            }
        } else {
            // 1: 视频, 0: 图片
            int type = ("all_video_folder".equals(folderId) ? 1 : 0);
            // Type 1 is used only for the all-video entry; every other folder id loads photos.
            mPhotoLoader = mLocalMediaLoader.loadPhoto(folderId, type);
        }
    }

    public boolean checkLimit() {
        // Room is maxLimit minus the preselected count; for example maxLimit 9 and mRawCount 2
        // block a new pick once 7 are checked.
        if (adapter.getCheckList().size() >= (maxLimit - mRawCount)) {
            String hint;
            // The hint depends on which kinds may be multi-selected; a plain single pick reports a
            // limit of DEFAULT_MAX_PHOTO_COUNT.
            if (mMediaOptions.canSelectMultiVideo() && mMediaOptions.canSelectMultiPhoto()) {
                hint = mContext.getString(R.string.album_max_pic_video_count_hint, maxLimit);
            } else if (mMediaOptions.canSelectMultiPhoto()) {
                if (mMediaOptions.getExtraVideoExceptPhoto() > 0) {
                    // For example maxLimit 9 with an extra-video value of 1 formats the hint with
                    // 8 and 1.
                    hint = mContext.getString(R.string.album_extra_video_except_photo,
                            maxLimit - mMediaOptions.getExtraVideoExceptPhoto(), mMediaOptions.getExtraVideoExceptPhoto());
                } else {
                    hint = mContext.getString(R.string.album_max_pic_count_hint, maxLimit);
                }
            } else if (mMediaOptions.canSelectMultiVideo()) {
                hint = mContext.getString(R.string.album_max_video_count_hint, maxLimit);
            } else if (mMediaOptions.canSelectVideo()) {
                hint = mContext.getString(R.string.album_max_video_count_hint, maxLimit);
            } else {
                hint = mContext.getString(R.string.album_max_pic_count_hint, DEFAULT_MAX_PHOTO_COUNT);
            }
            AlbumToast.toast(mContext, hint);
            return true;
        }
        return false;
    }

    private void togglePhotoFolder() {
        if (photoFolderWraper.getVisibility() == View.VISIBLE) {
            // Hiding fades the backdrop and slides the list down by its own height together, and
            // sets GONE only when the animation ends so the motion stays visible.
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(photoFolderWraper, "alpha", 1, 0);
            ObjectAnimator transAnim = ObjectAnimator.ofFloat(photoFolderList, "translationY", 0, photoFolderList.getHeight());
            animSet.play(transAnim).with(alphaAnim);

            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    photoFolderWraper.setVisibility(View.GONE);
                }
            });
            animSet.start();
        } else {
            AnimatorSet animSet = new AnimatorSet();
            // Showing sets the backdrop visible as the animation starts, then fades it in from 0
            // while the list slides up from its height to 0.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(photoFolderWraper, "alpha", 0, 1);
            ObjectAnimator transAnim = ObjectAnimator.ofFloat(photoFolderList, "translationY", photoFolderList.getHeight(), 0);
            animSet.play(alphaAnim).with(transAnim);

            animSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    photoFolderWraper.setVisibility(View.VISIBLE);
                }
            });
            animSet.start();
        }
    }

    /**
     * 是否多选
     */
    public boolean isMultiplePick() {
        return mMediaOptions.canSelectMultiPhoto() || mMediaOptions.canSelectMultiVideo();
    }

    public boolean isOnlyVideoPick() {
        // True only when video is allowed and photos are not; this drives the hidden folder bar
        // and the direct all-video load.
        return mMediaOptions.canSelectVideo() && !mMediaOptions.canSelectPhoto();
    }

    /**
     * 点击事件
     */
    protected void onPhotoItemClick(View v, int position) {
        // getPhoto returns null for a position it cannot read, and then the tap is ignored.
        Photo photo = getPhoto(position);
        if (photo == null) {
            return;
        }

        if (isMultiplePick()) {
            //选择多项
            if (photo.isVideo()) {
                //点击的是视频,选择一次，开始播放，或者来到预览界面
                if (mMediaOptions.canSelectVideo()) {
                    // When only one video may be picked, a video tap is refused if photos are
                    // checked in the grid or were preselected.
                    if (!mMediaOptions.canSelectMultiVideo() && (adapter.isPhotoSelected() || mMediaOptions.haveMediaSelected())) {
                        AlbumToast.toast(mContext, "不能同时选择图片和视频");
                    } else {
                        if (mMediaOptions.canSelectMultiVideo()) {
                            // With multiple videos allowed, the preview gets the whole adapter
                            // list and the raw position, including placeholder tiles.
                            AlbumGalleryPreviewActivity.startActivity(this,
                                    position,
                                    adapter.getDatas(),
                                    mRawCount,
                                    maxLimit,
                                    adapter.getCheckList(),
                                    REQUEST_OPEN_PREVIEW);
                        } else {
                            ArrayList<Photo> videos = new ArrayList<>();
                            // Single-video mode previews only the videos, with the tapped position
                            // remapped into that list.
                            int videoIndex = filterPreviewData(1, position, videos);
                            previewVideo(videoIndex, videos);
                        }
                    }
                } else {
                    AlbumToast.toast(mContext, "不能选择视频");
                }
            } else {
                ArrayList<Photo> photos = new ArrayList<>();
                // A photo tap previews all real media when multiple videos may be picked (type 3),
                // otherwise photos only (type 2); either way the position is remapped.
                AlbumGalleryPreviewActivity.startActivity(this,
                        mMediaOptions.canSelectVideo() && mMediaOptions.canSelectMultiVideo() ? filterPreviewData(3, position, photos) : filterPreviewData(2, position, photos),
                        photos,
                        mRawCount,
                        maxLimit,
                        adapter.getCheckList(),
                        REQUEST_OPEN_PREVIEW);
            }
        } else {
            // In single pick a video is previewed alone at index 0, and a photo goes to
            // handleSinglePic, which returns it or crops it.
            if (photo.isVideo()) {
                ArrayList<Photo> videos = new ArrayList<>();
                videos.add(photo);
                previewVideo(0, videos);
            } else {
                handleSinglePic(photo);
            }
        }
    }

    /**
     * 按类型筛选预览数据 (1: 视频, 2: 图片, 3: 全部)，返回点击项在筛选结果中的位置
     */
    protected int filterPreviewData(int type, int position, ArrayList<Photo> photos) {
        // Without an output list the position is returned unchanged.
        if (photos == null) {
            return position;
        }
        ArrayList<Photo> datas = adapter.getDatas();
        // Each skipped item before the tapped position lowers the index by one; for example
        // [camera, title, photo, video, photo] with type 2 and position 4 collects both photos and
        // returns 1.
        int index = position;
        int count = datas.size();
        for (int i = 0; i < count; i++) {
            Photo photo = datas.get(i);
            if (isRealMedia(photo)) {
                if ((type == 1) && photo.isVideo() || (type == 2) && !photo.isVideo() || type == 3) {
                    photos.add(photo);
                } else if (i < position) {
                    index--;
                }
            } else {
                if (i < position) {
                    index--;
                }
            }
        }
        return index;
    }

    private boolean isRealMedia(Photo photo) {
        // Camera, title and fake tiles are placeholders in the grid data, never real media.
        return !(photo instanceof CameraPhoto || photo instanceof TitlePhoto || photo instanceof FakePhoto);
    }

    protected Photo getPhoto(final int position) {
        // An out-of-range position is caught here and reported as null instead of throwing.
        try {
            return adapter.getDatas().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAMERA) {// 照相
            // A camera result is used only if it returned OK, the saved Uri is set, and the file
            // exists and is not empty.
            if (resultCode != RESULT_OK) {
                return;
            }
            if (mCameraPicUri != null) {
                final String path = mCameraPicUri.getPath();
                File f = new File(path);
                if (!f.exists()) {
                    return;
                }
                if (f.length() <= 0) {
                    return;
                }

                // The file is scanned so the system media store indexes it; multi pick adds it to
                // the grid as checked, single pick returns or crops it.
                scanMedia(path);
                Photo photo = new Photo(null, path, mCameraPicUri, 0);
                if (isMultiplePick()) {
                    addCameraPhoto(photo);
                    updateSelectedText(adapter.getCheckList().size());
                } else {
                    handleSinglePic(photo);
                }
            }
        } else if (requestCode == REQUEST_CROP) {// 裁剪
            if (resultCode != RESULT_OK) {
                return;
            }
            // Uses the Uri saved in cropImage, not the returned intent, to locate the cropped
            // file.
            handleCroppedPic(mCropPicUri);
        } else if (requestCode == REQUEST_OPEN_PREVIEW) {
            // The preview sends back its check list under EXTRA_STREAM: OK finishes with it,
            // CANCELED replaces the grid's checks and the counter.
            if (data == null) {
                return;
            }
            ArrayList<Photo> list = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
			if (resultCode == RESULT_OK) {
				doMultipleResult(list);
			} else if (resultCode == RESULT_CANCELED) {
				adapter.setCheckList(list);
				updateSelectedText(list.size());
			}
		}
	}

    @Override
    public void onPhotoDirLoadComplete(final ArrayList<PhotoFolder> folders, int sum) {
        // Prepends the combined entry using the total count and the first folder's cover; with no
        // folders it gets count 0 and empty cover fields.
        mAllPhotoCount = sum;
        String allText = mMediaOptions.canSelectVideo() ? "图片和视频" : "所有图片";
        if (folders.size() > 0) {
            PhotoFolder f = new PhotoFolder("all_folder", allText,
                    sum, folders.get(0).imageId, folders.get(0).imagePath);
            f.type = 0;
            folders.add(0, f);
        } else {
            PhotoFolder f = new PhotoFolder("all_folder", allText, 0, "", "");
            f.type = 0;
            folders.add(0, f);
        }
        // Re-adds the all-video entry cached from an earlier video load; it does nothing while no
        // entry has been cached yet.
        addAllVideoFolder(folders,mAllVideoFolder);
        photoFolderAdapter.setData(folders);
        // The video folder load is started only after photo folders are in the adapter, so
        // onVideoDirLoadComplete has a list to merge into.
        if (mMediaOptions.canSelectVideo()) {
            //获取视频文件夹
            mLocalMediaLoader.loadMediaDir(1);
        }
    }

    @Override
    public void onVideoDirLoadComplete(final ArrayList<PhotoFolder> folders, int sum) {
        mAllVideoCount = sum;
        // Without videos no all-video entry is built or merged.
        if (folders == null || folders.size()==0 || folders.get(0).count == 0) {
            return;
        }
        PhotoFolder allVideoFolder = null;
        ArrayList<PhotoFolder> photoFolders = photoFolderAdapter.getData();
        if (photoFolders == null) {
            return;
        }
        if (folders.size() > 0) {
            // The all-video entry takes the total video count and the first video folder's cover.
            allVideoFolder = new PhotoFolder("all_video_folder", "所有视频",
                    sum, folders.get(0).imageId, folders.get(0).imagePath);
            allVideoFolder.type = 1;
            folders.add(0, allVideoFolder);
        } else {
            allVideoFolder = new PhotoFolder("all_video_folder", "所有视频", 0, "", "");
            allVideoFolder.type = 1;
            folders.add(0, allVideoFolder);
        }
        // Only the all-video entry is merged into the adapter's list; the other video folders stay
        // in the loader's list.
        addAllVideoFolder(photoFolders, allVideoFolder);
        photoFolderAdapter.notifyDataSetChanged();
        // Cached so a later photo folder load can put the entry back.
        mAllVideoFolder = allVideoFolder;
    }

    @Override
    public void onPhotoAndVideoPublish(ArrayList<Photo> photos) {
        if (adapter != null) {
            // Each batch is appended in arrival order; sorting waits for onPhotoAndVideoComplete.
            adapter.addData(photos);
        }
    }

    @Override
    public void onPhotoAndVideoComplete() {
        // Sorting and the refresh both run here, on the UI thread (the loader's onPostExecute).
        // It applies only while the "all" folder is selected.
        if ("all_folder".equals(mSelectedFolderId) && adapter != null) {
            PhotoAdapter.sortPhotoAndVideo(adapter.getDatas());
            adapter.notifyDataSetChanged();
        }
    }

    private PhotoFolder mAllVideoFolder;
    private void addAllVideoFolder(ArrayList<PhotoFolder> folders, PhotoFolder f) {
        if (f == null) {
            return;
        }
        // With at least two entries, the first ("all") gets photos plus videos, e.g. 120 + 15 =
        // 135, and index 1 is replaced if it is already the all-video entry, else inserted; a
        // shorter list just gets it appended.
        if (folders != null && folders.size() >= 2) {
            PhotoFolder aCache = folders.get(0);
            if (aCache != null) {
                aCache.count = mAllPhotoCount + mAllVideoCount;
            }
            if ("all_video_folder".equals(folders.get(1).id)) {
                folders.set(1, f);
            } else {
                folders.add(1, f);
            }
        } else {
            folders.add(f);
        }
    }

    private void scanMedia(String path) {
        // Deletes a .nomedia marker in the save folder, since that file makes the media scanner
        // skip the folder and the new picture would not be indexed.
        File file = AlbumFileUtils.getSaveFolder(mContext, null, true);
        if (file!=null) {
            File nomediaFile = new File(file.getAbsolutePath() + "/.nomedia");
            if (nomediaFile.exists()) {
                nomediaFile.delete();
            }
        }
        new MediaScanner(mContext.getApplicationContext()).scanFiles(new String[]{path}, null);
    }

    /**
     * 裁剪图片
     */
    private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
        String path = null;
        if (uri != null) {
            path = uri.getPath();
        }
        // The original path is kept for handleCroppedPic, and the crop output Uri for
        // onActivityResult; both are also saved across recreation.
        String fileName = getCropOutputPath();
        mRawPicPath = path;
        mCropPicUri = AlbumSysPictureUtil.cropImage(this, path, fileName, mMediaOptions.getAspectX(), mMediaOptions.getAspectY(), outputX, outputY, requestCode);
    }

    public String getCropOutputPath() {
        String picName = AlbumFileUtils.getUniquePicName(".jpg", "pic_crop");
        return AlbumFileUtils.buildFilePath(mContext, AlbumApi.getInstance().getIconDir(), picName);
    }

    private void handleCroppedPic(Uri uri) {
        // The returned photo points at the cropped file and carries the original picture's path in
        // rawPath.
        Photo photo = new Photo(null, null, uri, 0);
        photo.rawPath = mRawPicPath;
        doSingleResult(photo);
    }

    private void handleSingleVideo(Photo photo) {
        doSingleResult(photo);
    }

    protected boolean handleSinglePic(Photo photo) {
        int aspectX = mMediaOptions.getAspectX();
        int aspectY = mMediaOptions.getAspectY();

        //不需要裁剪，直接返回结果
        if (!mMediaOptions.canCrop()) {
            doSingleResult(photo);
            return false;
        }
        // Crop output is screen-wide with height from the aspect ratio; for example width 1080 and
        // aspect 4:3 give 810, and equal aspects keep it square.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = width;
        if (aspectX != aspectY) {
            height = (int) (width * 1.0f * aspectY / aspectX);
        }

        cropImage(photo.getMediaUri(), width, height, REQUEST_CROP);
        return true;
    }

    public boolean isShowCamera() {
        // The camera tile is hidden inside the all-video folder even when the options enable it.
        return mMediaOptions.isShowCamera() && !"all_video_folder".equals(mSelectedFolderId);
    }

    protected void addCameraPhoto(Photo photo){
        // The new photo is checked and inserted right after the camera tile; if the grid has no
        // camera tile it is only checked.
        adapter.addCheckList(photo);
        ArrayList<Photo> photos = adapter.getDatas();
        if (photos != null) {
            int count = photos.size();
            for (int i = 0; i < count; i++) {
                Photo p = photos.get(i);
                if (p instanceof CameraPhoto) {
                    photos.add(i + 1, photo);
                    adapter.notifyItemInserted(i + 1);
                    break;
                }
            }
        }
    }

    protected void checkPermissions() {
        // Storage permission gates all loading: video-only picking loads the all-video folder
        // directly with no folder list, otherwise the selected folder and the photo folders load;
        // cancelling closes the screen.
        PermissionHelperCompat.instance(this).permission(
                "android.permission.WRITE_EXTERNAL_STORAGE").start(new PermissionHelperCompat.OnPermissionCallback() {
            @Override
            public void onPermissionSuccess() {
                if (isOnlyVideoPick()) {
                    mLocalMediaLoader.loadPhoto("all_video_folder", 1);
                } else {
                    loadPhotoAndVideo(mSelectedFolderId);
                    //获取本地图片
                    mLocalMediaLoader.loadMediaDir(0);
                }
            }

            @Override
            public void onPermissionCancel() {
                finish();
            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionHelperCompat can run the callbacks passed to its start calls.
        PermissionHelperCompat.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    protected int getColumnCount() {
        // The same column count drives both the layout manager and the spacing decoration, so
        // overriding it keeps them matched.
        return 3;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new GridSpacingItemDecoration(getColumnCount(), getResources().getDimensionPixelSize(R.dimen.album_gallery_space), true);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(mContext, getColumnCount());
    }

    protected PhotoAdapter createAdapter() {
        PhotoAdapter adapter = null;
        // A custom adapter from the options is used when it returns one; otherwise the default
        // PhotoAdapter.
        IAlbumAdapter albumAdapter = mMediaOptions.getAlbumAdapter();
        if (albumAdapter != null) {
            adapter = albumAdapter.createAdapter(this);
        }
        if (adapter == null) {
            adapter = new PhotoAdapter(this);
        }
        return adapter;
    }

    public void previewVideo(int position, ArrayList<Photo> videos) {
        // The preselected count is clamped to 0 or 1 for a one-item limit; for example mRawCount 3
        // becomes 1.
        int raw = Math.max(0, mRawCount);
        raw = Math.min(1, raw);
        IAlbumVideoPreview videoPreview = mMediaOptions.getVideoPreview();
        // A custom video preview from the options replaces the built-in preview and also gets the
        // crop duration and background flag.
        if (videoPreview != null) {
            videoPreview.previewVideo(this, position, videos, mMediaOptions.getCropVideoDuration(), mMediaOptions.isCropVideoBackground(), REQUEST_OPEN_PREVIEW);
        } else {
            AlbumGalleryPreviewActivity.startActivity(
                    this,
                    position,
                    videos,
                    raw,
                    1,
                    adapter.getCheckList(),
                    REQUEST_OPEN_PREVIEW);
        }
    }

    // 收到选中广播时调用，子类可覆盖
    protected void setAllCheck(Photo pic) {

    }

    /**
     * Sends one Photo under "album_check_pic_photo"; a null photo sends nothing.
     */
    public static void sendCheckBroadcast(final Context context, final Photo pic) {
        if (pic != null) {
            final ArrayList<Photo> checkList = new ArrayList<Photo>();
            checkList.add(pic);
            Intent intent =
                    new Intent(AlbumReceiver.ALBUM_DATA);
            Bundle albumData = new Bundle();
            albumData.putParcelableArrayList("album_check_pic_photo", checkList);
            intent.putExtra("album_data", albumData);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Sends the Uris under "album_check_pic"; a null or empty list sends nothing.
     */
    public static void checkAlbumPic(Context context, ArrayList<Uri> checkPics, boolean clear) {
        if (checkPics != null && !checkPics.isEmpty()) {
            Intent intent =
                    new Intent(AlbumReceiver.ALBUM_DATA);
            Bundle albumData = new Bundle();
            albumData.putParcelableArrayList("album_check_pic", checkPics);
            intent.putExtra("album_data", albumData);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * The receiver finishes the open album screen when it sees "close_album".
     */
    public static void closeAlbum(Context context) {
        Intent intent =
                new Intent(AlbumReceiver.ALBUM_DATA);
        Bundle albumData = new Bundle();
        albumData.putBoolean("close_album", true);
        intent.putExtra("album_data", albumData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 接收相册数据广播：关闭相册或更新选中项
     */
    public class AlbumReceiver extends BroadcastReceiver {
        /**
         * All three static helpers send this action and the receiver ignores any other.
         */
        public static final String ALBUM_DATA = "com.quarinex.ss.ui.bbs.activity.action.ALBUM_DATA";

        private IntentFilter mIntentFilter;

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (!ALBUM_DATA.equals(action)) {
                return;
            }

            final Bundle albumData = intent.getBundleExtra("album_data");
            // A close request ends the screen before any check data is looked at.
            if (albumData.getBoolean("close_album")) {
                // 关闭
                finish();
                return;
            }

            // Uri-only Photo objects are built, so the adapter's setCheck must match them by Uri;
            // the grid and counter are refreshed once after the loop.
            ArrayList<Uri> checkPics = albumData.getParcelableArrayList("album_check_pic");
            if (checkPics != null && !checkPics.isEmpty()) {
                for (Uri uri : checkPics) {
                    Photo pic = new Photo();
                    pic.setMediaUri(uri);
                    adapter.setCheck(null, pic);
                    setAllCheck(pic);
                }
                adapter.notifyDataSetChanged();
                final int totalSelect = adapter.getCheckList().size();
                updateSelectedText(totalSelect);
            }

            // Full Photo objects from sendCheckBroadcast go through the same check, refresh and
            // counter update.
            ArrayList<Photo> checkPicPhotos = albumData.getParcelableArrayList("album_check_pic_photo");
            if (checkPicPhotos != null && !checkPicPhotos.isEmpty()) {
                for (Photo pic : checkPicPhotos) {
                    adapter.setCheck(null, pic);
                    setAllCheck(pic);
                }
                adapter.notifyDataSetChanged();
                final int totalSelect = adapter.getCheckList().size();
                updateSelectedText(totalSelect);
            }
        }

        public void register() {
            mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(ALBUM_DATA);
            // LocalBroadcastManager delivers only broadcasts sent inside this app process.
            LocalBroadcastManager.getInstance(AlbumGalleryActivity.this).registerReceiver(this, mIntentFilter);
        }

        public void unRegister() {
            LocalBroadcastManager.getInstance(AlbumGalleryActivity.this).unregisterReceiver(this);
        }
    }
}
