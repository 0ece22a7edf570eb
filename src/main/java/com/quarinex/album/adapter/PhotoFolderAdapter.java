/*
 * Backs a folder list with a plain ArrayList of PhotoFolder, reusing row views and marking the row
 * whose id equals selectedFolderId. setData and setSelectedFolderId both refresh the list. The
 * data may stay null until the first setData.
 */
package com.quarinex.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.album.R;
import com.quarinex.album.model.PhotoFolder;

import java.util.ArrayList;

/**
 * The album's folder list: each folder's cover, name and count, the chosen one marked.
 */
public class PhotoFolderAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<PhotoFolder> data;
    /**
     * Starts on the id "all_folder", so that folder is marked before any choice is made.
     */
    private String selectedFolderId = "all_folder";

    public PhotoFolderAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<PhotoFolder> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<PhotoFolder> getData() {
        return data;
    }

    public void setSelectedFolderId(String selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public PhotoFolder getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its old content, so every view below is set each time.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.album_item_folder, parent, false);
        PhotoFolder folder = getItem(position);
        if (folder.imagePath != null && !folder.imagePath.isEmpty()) {
            Glide.with(context).load(folder.imagePath).centerCrop().into((ImageView) view.findViewById(R.id.album_folder_cover));
        } else {
            // Loading null into a reused row replaces the cover of the folder the row last showed.
            Glide.with(context).load((String) null).into((ImageView) view.findViewById(R.id.album_folder_cover));
        }
        ((TextView) view.findViewById(R.id.album_folder_name)).setText(folder.name);
        ((TextView) view.findViewById(R.id.album_folder_count)).setText(String.valueOf(folder.count));
        // INVISIBLE rather than GONE keeps the mark's space, so rows line up whether they are
        // marked or not.
        view.findViewById(R.id.album_folder_selected).setVisibility(folder.id.equals(selectedFolderId) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
