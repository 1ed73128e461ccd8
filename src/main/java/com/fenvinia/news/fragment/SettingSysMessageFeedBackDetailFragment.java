package com.fenvinia.news.fragment;

/**
 * The detail of a reply to the reader's feedback (route /sys_message/feedbackdetail/fgt, "model" extra): shown as
 * the system message detail shows its message.
 */
public class SettingSysMessageFeedBackDetailFragment extends SettingSysMessageDetailFragment {
}
