/*
 * Feeds the album's RecyclerView from one list that may begin with a CameraPhoto cell, binding
 * each media cell with Glide and a check mark whose toggling writes straight to the shared check
 * list. Clicks are passed out through OnPhotoListener, and the activity is asked whether to show
 * the camera, whether several items may be picked and whether the limit is reached. The check list
 * relies on Photo.equals, so two Photo objects with the same media Uri count as one check. Calling
 * clear before addData puts the camera cell back at the top, when the camera is shown.
 */
package com.quarinex.album.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.R;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The album's grid: the camera cell when the album shows one, then the media, each with its check
 * mark when several may be picked. Checking stops at the album's limit.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    public interface OnPhotoListener {
        void onPhotoClickListener(View v, int position);

        void onPhotoCheckListener();

        void onCameraClickListener();
    }

    private final AlbumGalleryActivity activity;
    /**
     * Index 0 is the camera cell whenever the activity shows the camera, so adapter positions are
     * one ahead of the loaded photos.
     */
    private final ArrayList<Photo> datas = new ArrayList<>();
    /**
     * A live list: getCheckList hands it out unchanged and setCheckList adopts the caller's list,
     * so edits on either side are shared.
     */
    private ArrayList<Photo> checkList = new ArrayList<>();
    private OnPhotoListener listener;

    public PhotoAdapter(AlbumGalleryActivity activity) {
        this.activity = activity;
    }

    public void setOnPhotoListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    public void setMediaOptions(AlbumMediaOptions options) {
        notifyDataSetChanged();
    }

    public ArrayList<Photo> getDatas() {
        return datas;
    }

    public void addData(ArrayList<Photo> photos) {
        // The camera goes in only while the list is empty, so repeated pages of photos add it
        // once, at the top.
        if (datas.isEmpty() && activity.isShowCamera()) {
            datas.add(new CameraPhoto());
        }
        datas.addAll(photos);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Photo> getCheckList() {
        return checkList;
    }

    public void setCheckList(ArrayList<Photo> list) {
        // Null becomes an empty list, so the check code never has to test for null.
        checkList = list == null ? new ArrayList<Photo>() : list;
        notifyDataSetChanged();
    }

    public void addCheckList(Photo photo) {
        // contains uses Photo.equals, so a second Photo with the same Uri is not added twice.
        if (!checkList.contains(photo)) checkList.add(photo);
    }

    /** Marks the photo checked (a photo that carries only its Uri matches by that Uri). */
    public void setCheck(View view, Photo photo) {
        addCheckList(photo);
    }

    /** Whether a photo (not a video) is checked. */
    public boolean isPhotoSelected() {
        // Returns on the first non-video, so an empty list or a list of only videos gives false.
        for (Photo photo : checkList) {
            if (!photo.isVideo()) return true;
        }
        return false;
    }

    /** Newest first, the cells that are not media (the camera) staying at the top. */
    public static void sortPhotoAndVideo(ArrayList<Photo> photos) {
        Collections.sort(photos, new Comparator<Photo>() {
            @Override
            public int compare(Photo a, Photo b) {
                // A camera cell sorts before any media, and two camera cells compare equal. The
                // rest go by addedDate, newest first, so 200 comes before 100.
                if (a instanceof CameraPhoto || b instanceof CameraPhoto) {
                    return a instanceof CameraPhoto ? (b instanceof CameraPhoto ? 0 : -1) : 1;
                }
                return Long.compare(b.addedDate, a.addedDate);
            }
        });
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        final Photo photo = datas.get(position);
        if (photo instanceof CameraPhoto) {
            holder.image.setImageResource(R.drawable.album_camera);
            holder.check.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onCameraClickListener();
                }
            });
            // Stops here, so the camera cell skips the Glide load and the check handling below.
            return;
        }
        Glide.with(holder.image.getContext()).load(photo.path).centerCrop().into(holder.image);
        holder.check.setVisibility(activity.isMultiplePick() ? View.VISIBLE : View.GONE);
        holder.check.setSelected(checkList.contains(photo));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays right after items
                // move; it counts the camera cell too.
                if (listener != null) listener.onPhotoClickListener(v, holder.getAdapterPosition());
            }
        });
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkList.contains(photo)) {
                    checkList.remove(photo);
                } else if (!activity.checkLimit()) {
                    checkList.add(photo);
                } else {
                    return;
                }
                holder.check.setSelected(checkList.contains(photo));
                if (listener != null) listener.onPhotoCheckListener();
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        PhotoHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.album_photo);
            check = (TextView) itemView.findViewById(R.id.album_check);
        }
    }
}
