/*
 * Placeholder fragment registered under the route test. It shows a plain text view with the home
 * label, built in code without inflating a layout.
 */
package com.quarinex.main.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.annotation.router.Route;

@Route(path = "test")
public class MainTestFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container go unused, and the fragment manager attaches the returned
        // view itself.
        TextView textView = new TextView(getContext());
        textView.setText("首页");
        return textView;
    }
}
