/*
 * A fragment whose view is a single blue TextView built in code with a fixed text. It keeps the
 * hosting activity in two fields and has no other state or behavior.
 */
package com.quavanex.xhbycm.sideshow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Placeholder fragment that shows only a blue text view with fixed text.
 */
public class SideSpecialPlaceholderFragment extends Fragment {
    private String TAG = "Fragment3";
    private Context mContext;
    private Activity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields get the same activity, which is available here because the fragment is
        // attached while its view is made.
        mContext = getActivity();
        activity = getActivity();

        // The text is built in code, so this fragment needs no layout resource.
        TextView view = new TextView(mContext);
        view.setText("应该显示专题列表");
        view.setTextColor(Color.BLUE);

        return view;
    }

}
