package com.fenvinia.news.fragment.paike;

import androidx.fragment.app.Fragment;

/**
 * The page of route /shot/list/fgt. No code of the app navigates to it (the shot column opens /shot/list/newTab,
 * {@link PaiKeTabFragment}) and nothing says what it shows: an empty page.
 */
public class PaiKeListFragment extends Fragment {
}
