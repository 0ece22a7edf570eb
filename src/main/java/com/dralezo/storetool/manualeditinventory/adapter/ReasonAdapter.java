package com.dralezo.storetool.manualeditinventory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.dralezo.storetool.manualeditinventory.model.ReasonItem;

import java.util.List;

/**
 * Spinner adapter of the reasons a row can be given, shown by their descriptions.
 */
public class ReasonAdapter extends ArrayAdapter<ReasonItem> {

    /**
     * @param inflater not used: the rows inflate from the context
     */
    public ReasonAdapter(Context context, List<ReasonItem> list, LayoutInflater inflater) {
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
