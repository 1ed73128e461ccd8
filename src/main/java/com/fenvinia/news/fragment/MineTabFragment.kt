package com.fenvinia.news.fragment

import androidx.fragment.app.Fragment

/**
 * The mine tab of the home screen (TabFragment's fifth tab, route "/my/setting/fgt").
 * Written by part P4 in its plainest form so that the home screen builds: part P5 (user screens)
 * owns this class and gives it its content and companion members.
 */
class MineTabFragment : Fragment()
