package com.quavanex.xhbycm.sideshow;

/**
 * The local-column list of the XH side menu: the same fragment as SideNewsLocCurrentColumnFragment,
 * sharing its current column and column list (SwitchXHLocationActivity changes them).
 */
public class SideXHNewsLocCurrentColumnFragment extends SideNewsLocCurrentColumnFragment {
}
