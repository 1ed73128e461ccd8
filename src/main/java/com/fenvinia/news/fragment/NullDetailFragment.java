package com.fenvinia.news.fragment;

import androidx.fragment.app.Fragment;

/**
 * The page of route /null/detail/fgt. No code of the app navigates to it and nothing says what it shows: an empty page.
 */
public class NullDetailFragment extends Fragment {
}
