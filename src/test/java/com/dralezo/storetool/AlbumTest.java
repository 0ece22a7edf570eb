/*
 * Tests AlbumGalleryActivity under Robolectric with AppHost as the rule. A ContentProvider
 * registered under the "media" authority answers the album's MediaStore queries from an in-memory
 * SQLite database. addImage writes a real file plus a row, and each test opens the album from a
 * plain caller activity. The test then runs the looper until the album is in front, and waits for
 * the background loading to fill the grid.
 */
package com.dralezo.storetool;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.R;
import com.quarinex.album.model.Photo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The album picker over the device's images (a media store the test fills, as the host's
 * part): the grid and the folder list, two picked within the limit of two, a third refused, and
 * the picked Uris in the result.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Rule
    public final AppHost host = new AppHost();

    /** The platform's media store on this host: one table of images. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) makes an in-memory database, so each provider instance
         * starts with empty tables.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns are named after MediaStore's image and video columns, so queries that
            // use those names find them.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_added INTEGER,"
                    + " mime_type TEXT, latitude REAL, longitude REAL, bucket_id INTEGER, bucket_display_name TEXT)");
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_added INTEGER,"
                    + " duration INTEGER, mime_type TEXT, latitude REAL, longitude REAL, bucket_id INTEGER, bucket_display_name TEXT)");
            return true;
        }

        private static String table(Uri uri) {
            // Any Uri with a "video" path segment goes to the video table and every other Uri to
            // images; for example, external/images/media goes to images.
            return uri.getPathSegments().contains("video") ? "video" : "images";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The selection is wrapped in parentheses before it reaches SQLite, and no GROUP BY or
            // HAVING is applied.
            return db.query(table(uri), projection, selection == null ? null : "(" + selection + ")", selectionArgs,
                    null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // With an INTEGER PRIMARY KEY, the row id SQLite returns equals the _id given, so
            // inserting id 11 yields the Uri ending in /11.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Writes a one-byte file in the cache dir so that _data points at a file that exists.
     * date_added is 1000 + id, so a higher id is newer: 13 gets 1013, 11 gets 1011. The insert
     * goes through the resolver to the provider registered under "media".
     */
    private static void addImage(int id, String name, int bucket, String bucketName) throws Exception {
        File file = new File(AppHost.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1});
        }
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("date_added", 1000 + id);
        values.put("mime_type", "image/jpeg");
        values.put("bucket_id", bucket);
        values.put("bucket_display_name", bucketName);
        AppHost.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * A fixed 480×2000 measure and layout makes the RecyclerView create child views; without it,
     * getChildAt has nothing to return.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    @Test
    public void picksTwoImagesWithinTheLimit() throws Exception {
        // The provider must be registered before addImage runs, or the inserts have nowhere to go.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // The permission is granted up front, so the album loads without asking; the second test
        // covers the prompt.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addImage(11, "shelf.jpg", 1, "Camera");
        addImage(12, "label.jpg", 1, "Camera");
        addImage(13, "receipt.jpg", 2, "Download");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // The last argument, 2, is the pick limit that the toast below names.
        AlbumGalleryActivity.openAlbumActivityForMultiPics(caller, 7, 2);
        AlbumGalleryActivity album = host.runUntilFront(AlbumGalleryActivity.class, 5000);
        RecyclerView grid = (RecyclerView) album.findViewById(R.id.gridGallery);
        // The album loads off the main thread, so this polls for up to 1500 × 10 ms, about 15 s,
        // running posted work on each turn.
        for (int i = 0; i < 1500 && grid.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getItemCount());
        ListView folders = (ListView) album.findViewById(R.id.photoFolderList);
        // The folder list has three entries for two buckets, Camera and Download.
        assertEquals(3, folders.getAdapter().getCount());
        // Layout must happen before the clicks, so that child views exist at positions 0 to 2.
        layout(grid);

        // newest first: receipt (13), label (12), shelf (11)
        grid.getChildAt(0).findViewById(R.id.album_check).performClick();
        grid.getChildAt(1).findViewById(R.id.album_check).performClick();
        grid.getChildAt(2).findViewById(R.id.album_check).performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        // The right title button confirms the picks and sets the result read below.
        album.findViewById(R.id.tv_title_right).performClick();

        Intent result = shadowOf(album).getResultIntent();
        // The Uris come in pick order, newest first: 13 (receipt), then 12 (label).
        ArrayList<Uri> uris = result.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "13"), uris.get(0));
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "12"), uris.get(1));
        // Index 1 is the second pick, so its path ends in label.jpg.
        ArrayList<Photo> media = result.getParcelableArrayListExtra("data_album_media");
        assertEquals("label.jpg", new File(media.get(1).path).getName());
    }

    @Test
    public void loadsTheImagesOnceStorageIsGranted() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        addImage(11, "shelf.jpg", 1, "Camera");
        addImage(12, "label.jpg", 1, "Camera");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        AlbumGalleryActivity.openAlbumActivityForMultiPics(caller, 7, 2);
        AlbumGalleryActivity album = host.runUntilFront(AlbumGalleryActivity.class, 5000);
        ShadowActivity.PermissionsRequest request = shadowOf(album).getLastRequestedPermission();
        // the user answers the system prompt a while later
        for (int i = 0; i < 3; i++) {
            System.gc();
        }
        // The grant comes before the callback, so a permission check inside
        // onRequestPermissionsResult sees it granted.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        album.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        RecyclerView grid = (RecyclerView) album.findViewById(R.id.gridGallery);
        // The condition ignores the front activity and watches the grid. runUntil returns on
        // timeout without failing, so the assertion below is what decides the test.
        host.runUntil(a -> grid.getAdapter().getItemCount() >= 2, 15000);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void closeAlbumClosesTheOpenAlbum() throws Exception {
        // No images are needed; the test checks only that the album closes.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumGalleryActivity.openAlbumActivityForMultiPics(caller, 7, 2);
        AlbumGalleryActivity album = host.runUntilFront(AlbumGalleryActivity.class, 5000);

        // closeAlbum is called with the caller, not the album. Idling runs what it posts, and only
        // then is the album checked for finishing.
        AlbumGalleryActivity.closeAlbum(caller);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(album.isFinishing());
    }
}
