/*
 * Inflates a layout whose fl_interaction frame hosts a single NetworkGroupTabFragment child, added
 * the first time the view is created.
 */
package com.fenvinia.news.fragment.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenvinia.news.R

/**
 * The interaction tab of the home screen (TabFragment's fourth tab): it shows the network group
 * columns (NetworkGroupTabFragment) in its frame.
 */
class InteractionTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_interaction_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the fragment already in the frame, so adding
        // only when the frame is empty avoids a second copy.
        if (childFragmentManager.findFragmentById(R.id.fl_interaction) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_interaction, NetworkGroupTabFragment())
                .commitAllowingStateLoss()
        }
    }
}
