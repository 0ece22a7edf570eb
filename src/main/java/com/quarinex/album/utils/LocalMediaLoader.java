/*
 * Reads images and videos from the external MediaStore and reports them through
 * LocalMediaLoadListener. loadMediaDir runs a grouped query through the activity's LoaderManager.
 * It gives one row per folder with its item count and one of its items, and sends image folders to
 * onPhotoDirLoadComplete and video folders to onVideoDirLoadComplete. loadPhoto and
 * loadPhotoAndVideo start AsyncTasks on the thread pool. These walk a cursor in the background and
 * pass batches of at most 400 Photo objects to onPhotoAndVideoPublish on the main thread. Only the
 * combined loader then calls onPhotoAndVideoComplete. onDestroy removes both folder loaders.
 */
package com.quarinex.album.utils;

import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.quarinex.album.model.Photo;
import com.quarinex.album.model.PhotoFolder;

import java.io.File;
import java.util.ArrayList;

public class LocalMediaLoader {

    /**
     * Images are limited to JPEG and PNG. Videos are any video MIME type with a duration of at
     * most 60000000, the same bound as MAX_VIDEO_DURATION.
     */
    public static final String PHOTO_SELECTION = MediaStore.Images.ImageColumns.MIME_TYPE +" in ('image/jpeg','image/png')";
    public static final String VIDEO_SELECTION = MediaStore.Video.VideoColumns.MIME_TYPE + " like 'video/%' and "
            + MediaStore.Video.VideoColumns.DURATION + " <= 60000000";

    /**
     * Serve both as LoaderManager ids and as the type stored on Photo and PhotoFolder.
     */
    public static final int LOADER_TYPE_IMAGE = 0;
    public static final int LOADER_TYPE_VIDEO = 1;

    /**
     * Bucket ids that PhotoLoader treats as all folders of one type; such a request is queried
     * without a bucket filter.
     */
    public static final String ALL_PHOTO_FOLDER_ID = "all_folder";
    public static final String ALL_VIDEO_FOLDER_ID = "all_video_folder";
    //图片
    private static final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            "0 as " + MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE};
    //视频
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE
    };

    /**
     * count(1) aliased as length becomes the number of items per bucket once the query is grouped
     * by bucket_id. The id, path and MIME columns come from one row of each group.
     */
    final String[] PHOTO_DIR_PROJECTION = new String[]{
            "count(1) length",
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.MIME_TYPE
    };
    final String[] VIDEO_DIR_PROJECTION = new String[]{
            "count(1) length",
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Images.ImageColumns.MIME_TYPE
    };

    /**
     * 60 * 1000 * 1000 = 60,000,000, compared directly with the DURATION column value.
     */
    private static final int MAX_VIDEO_DURATION = 60 * 1000 * 1000;
    /**
     * The activity supplies both the LoaderManager and the ContentResolver, and the listener
     * receives every result.
     */
    private FragmentActivity activity;
    private LocalMediaLoadListener imageLoadListener;

    public LocalMediaLoader(FragmentActivity activity, LocalMediaLoadListener imageLoadListener) {
        this.activity = activity;
        this.imageLoadListener = imageLoadListener;
    }

    /**
     * initLoader reuses an existing loader with the same id, so calling again for one type does
     * not start a second query.
     */
    public void loadMediaDir(int loaderType) {
        activity.getSupportLoaderManager().initLoader(loaderType, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int type, Bundle bundle) {
                switch (type) {
                    case LOADER_TYPE_IMAGE:
                        // The selection is placed inside parentheses in the generated SQL. The
                        // appended ") GROUP BY (bucket_id" closes that group and adds grouping by
                        // bucket, giving one row per folder, newest-added first.
                        CursorLoader cl = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                PHOTO_DIR_PROJECTION, PHOTO_SELECTION + ") GROUP BY (bucket_id", null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                        // Content changes trigger reloads at most once per second.
                        cl.setUpdateThrottle(1000);
                        return cl;
                    case LOADER_TYPE_VIDEO:
                        cl = new CursorLoader(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                VIDEO_DIR_PROJECTION, VIDEO_SELECTION + ") GROUP BY (bucket_id", null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                        cl.setUpdateThrottle(1000);
                        return cl;
                    default:
                        return null;
                }
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // The loader id equals the loaderType passed in, which decides which listener
                // callback receives the folders.
                if (loader.getId() == LocalMediaLoader.LOADER_TYPE_IMAGE) {
                    int allPhotoCount = 0;
                    ArrayList<PhotoFolder> photoFolders = new ArrayList<>();
                    // A null or empty cursor still reaches the listener, as an empty list with
                    // count 0.
                    if (cursor != null  && cursor.getCount() > 0) {
                        // Rewinds first because a loader can hand back a cursor that has already
                        // been iterated.
                        cursor.moveToPosition(-1);
                        while (cursor.moveToNext()) {
                            int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                            String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            PhotoFolder f = new PhotoFolder();
                            f.id = String.valueOf(bucketId);
                            f.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                            f.imageId = imageId;
                            f.imagePath = imagePath;
                            f.count = cursor.getInt(cursor.getColumnIndex("length"));
                            f.type = LOADER_TYPE_IMAGE;
                            photoFolders.add(f);
                            // The total is the sum of the folder counts: folders of 12 and 30
                            // items give 42.
                            allPhotoCount += f.count;
                        }
                    }
                    imageLoadListener.onPhotoDirLoadComplete(photoFolders, allPhotoCount);
                } else if (loader.getId() == LocalMediaLoader.LOADER_TYPE_VIDEO) {
                    int allViedoCount = 0;
                    ArrayList<PhotoFolder> videoFolders = new ArrayList<>();
                    if (cursor != null  && cursor.getCount() > 0) {
                        cursor.moveToPosition(-1);
                        while (cursor.moveToNext()) {
                            int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID));
                            String imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                            String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                            PhotoFolder f = new PhotoFolder();
                            f.id = String.valueOf(bucketId);
                            f.name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
                            f.imageId = imageId;
                            f.imagePath = imagePath;
                            f.count = cursor.getInt(cursor.getColumnIndex("length"));
                            f.type = LOADER_TYPE_VIDEO;
                            videoFolders.add(f);
                            allViedoCount += f.count;
                        }
                    }
                    imageLoadListener.onVideoDirLoadComplete(videoFolders, allViedoCount);
                }
            }
            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    /**
     * AsyncTask parameters here are all Strings, so the type travels as text and PhotoLoader
     * parses it back.
     */
    public AsyncTask loadPhoto(String bucketId, int type) {
        return new PhotoLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bucketId, "" + type);
    }

    public AsyncTask loadPhotoAndVideo() {
        return new PhotoAndVideoLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Queries all images and all videos, each newest first, and chains them in a MergeCursor with
     * image rows before video rows. The combined order is therefore not sorted by date across
     * both. Returns null when both results are empty or missing or a query throws, closing
     * whichever cursor was opened.
     */
    private Cursor getPhotoAndVideoCursor() {
        Cursor photoCursor = null;
        Cursor videoCursor = null;
        try {
            photoCursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    PHOTO_SELECTION,
                    null,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

            videoCursor = activity.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VIDEO_PROJECTION,
                    VIDEO_SELECTION,
                    null,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");

            if ((photoCursor == null || photoCursor.getCount() == 0) && (videoCursor == null || videoCursor.getCount() == 0)) {
                if (photoCursor != null) photoCursor.close();
                if (videoCursor != null) videoCursor.close();
                return null;
            }

            //合并图片和视频cursor
            Cursor[] cursors = new Cursor[]{photoCursor, videoCursor};
            return  new MergeCursor(cursors);
        } catch (Exception e) {
            e.printStackTrace();
            if (photoCursor != null) photoCursor.close();
            if (videoCursor != null) videoCursor.close();
        }
        return null;
    }

    /**
     * Stops both folder loaders so no further folder callbacks reach the listener; any error is
     * ignored.
     */
    public void onDestroy() {
        try {
            activity.getSupportLoaderManager().destroyLoader(LOADER_TYPE_IMAGE);
            activity.getSupportLoaderManager().destroyLoader(LOADER_TYPE_VIDEO);
        } catch (Throwable th) {
        }
    }

    /**
     * Background task behind loadPhotoAndVideo, reading the merged image and video cursor.
     */
    class PhotoAndVideoLoader extends AsyncTask<Void, ArrayList<Photo>, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<Photo> photos = new ArrayList<>();
            Cursor data = null;
            try {
                data = getPhotoAndVideoCursor();
                // Any exception while reading ends the loop. The catch publishes what was
                // gathered, and onPostExecute still reports completion.
                while (data.moveToNext()) {
                    int id = data.getInt(data.getColumnIndex(MediaStore.Images.Media._ID));
                    String path = data.getString(data.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            // Both halves of the merged cursor share column names, so the MIME
                            // type is what tells a video row from an image row.
                            int type = data.getString(data.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE)).startsWith("video/") ? LOADER_TYPE_VIDEO : LOADER_TYPE_IMAGE;
                            Photo photo = new Photo(String.valueOf(id), path, null, type);
                            photo.addedDate = data.getLong(data.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
                            // Image rows read the constant 0 from IMAGE_PROJECTION's duration
                            // alias, so they always pass the duration check. cropEndTime starts at
                            // the full duration.
                            photo.duration = data.getInt(data.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                            photo.cropEndTime = photo.duration;
                            // Latitude and longitude are set after the add, but the list holds
                            // this same object, so the coordinates still reach the listener.
                            if (photo.duration <= MAX_VIDEO_DURATION) {
                                photos.add(photo);
                            }
                            photo.latitude = data.getDouble(data.getColumnIndex(MediaStore.Images.ImageColumns.LATITUDE));
                            photo.longitude = data.getDouble(data.getColumnIndex(MediaStore.Images.ImageColumns.LONGITUDE));
                        }
                    }
                    // A list that reaches 400 is published and replaced. Because 0 % 400 is 0, an
                    // empty list left after a skipped row is published as well.
                    if (photos.size() % 400 == 0) {
                        publishProgress(photos);
                        photos = new ArrayList<>();
                    }
                }
                // Sends the final partial batch, which may be empty.
                publishProgress(photos);
            } catch (Exception e) {
                publishProgress(photos);
            } finally {
                if (data != null) {
                    data.close();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(ArrayList<Photo>... values) {
            // Runs on the main thread with one batch per call, so the listener has to append
            // rather than replace.
            imageLoadListener.onPhotoAndVideoPublish(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Sent after the last batch has been delivered.
            imageLoadListener.onPhotoAndVideoComplete();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Background task behind loadPhoto, reading one folder, or all folders of one type.
     */
    class PhotoLoader extends AsyncTask<String, ArrayList<Photo>, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            String bucketId = params[0];
            String type = params[1];
            ArrayList<Photo> photos = new ArrayList<>();

            // params[0] is the bucket id; params[1] is the numeric type as text.
            boolean videoType = LOADER_TYPE_VIDEO == Integer.parseInt(type);
            Uri uri = videoType ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = videoType ? VIDEO_PROJECTION : IMAGE_PROJECTION;
            String selection = null;
            String[] selectionArgs = null;
            if (videoType) {
                boolean fileIdNull = ALL_VIDEO_FOLDER_ID.equals(bucketId);
                // A real bucket id is bound through the ? placeholder. The all-videos id drops the
                // bucket filter entirely.
                selection = fileIdNull ? VIDEO_SELECTION : MediaStore.Video.VideoColumns.BUCKET_ID + "=? and " + VIDEO_SELECTION;
                selectionArgs = fileIdNull ? null : new String[]{bucketId};
            } else {
                boolean fileIdNull = ALL_PHOTO_FOLDER_ID.equals(bucketId);
                selection = fileIdNull ? PHOTO_SELECTION : MediaStore.Images.ImageColumns.BUCKET_ID + "=? and " + PHOTO_SELECTION;
                selectionArgs = fileIdNull ? null : new String[]{bucketId};
            }
            Cursor data = null;
            try {
                data = activity.getContentResolver().query(uri, projection, selection, selectionArgs, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                // An empty or null result still publishes one empty list before returning.
                if (data == null || data.getCount() == 0) {
                    publishProgress(photos);
                    return null;
                }
                while (data.moveToNext()) {
                    // Columns are read by position in the chosen projection (0 id, 1 path, 3 date
                    // added, 4 duration, 6 latitude, 7 longitude), and both projections keep that
                    // order.
                    int id = data.getInt(data.getColumnIndex(projection[0]));
                    String path = data.getString(data.getColumnIndex(projection[1]));
                    if (path != null) {
                        File file = new File(path);
                        if (file.exists()) {
                            Photo photo = new Photo(String.valueOf(id), path, null, videoType ? LOADER_TYPE_VIDEO : LOADER_TYPE_IMAGE);
                            photo.addedDate = data.getLong(data.getColumnIndex(projection[3]));
                            // Only video rows read a duration; it also becomes the initial
                            // cropEndTime.
                            if (videoType) {
                                photo.cropEndTime = photo.duration = data.getInt(data.getColumnIndex(projection[4]));
                            }
                            if (photo.duration <= MAX_VIDEO_DURATION) {
                                photos.add(photo);
                            }
                            photo.latitude = data.getDouble(data.getColumnIndex(projection[6]));
                            photo.longitude = data.getDouble(data.getColumnIndex(projection[7]));
                        }
                    }
                    // Batches the same way as the combined loader: full lists of 400, plus empty
                    // lists whenever the size is 0.
                    if (photos.size() % 400 == 0) {
                        publishProgress(photos);
                        photos = new ArrayList<>();
                    }
                }
                publishProgress(photos);
            } catch (Exception e) {
                publishProgress(photos);
            } finally {
                if (data != null) {
                    data.close();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(ArrayList<Photo>... values) {
            imageLoadListener.onPhotoAndVideoPublish(values[0]);
            super.onProgressUpdate(values);
        }

        /**
         * Unlike the combined loader, no completion callback is sent, so callers see only the
         * published batches.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Every callback arrives on the main thread: folder results from the LoaderManager, and photo
     * batches from AsyncTask progress updates.
     */
    public interface LocalMediaLoadListener {
        void onPhotoDirLoadComplete(ArrayList<PhotoFolder> photoFolders, int allPhotoCount);

        void onVideoDirLoadComplete(ArrayList<PhotoFolder> videoFolders, int allViedoCount);

        void onPhotoAndVideoPublish(ArrayList<Photo> photos);

        void onPhotoAndVideoComplete();
    }

}
