/*
 * Lists the report sub-types, each paired with the string resource that labels it. Declaration
 * order is the order values() and ordinal follow, so moving a constant changes any list built from
 * values(). The type carries no state; it only maps each constant to a label and to the text the
 * report sends.
 */
package com.syvonix.lib.applet.modules.feedback

import com.syvonix.lib.applet.R

/**
 * The sub-types a user picks when reporting an applet: function errors, then complaints. The
 * enum's name is what the submit screen sends as the sub-type.
 */
enum class FeedBackQuestionType(val titleRes: Int) {
    /**
     * tag returns the constant's name as it stands, so renaming any constant, WB_SCREE and
     * INCONSISTEN_SVR included, changes what the report sends; the shown label comes only from the
     * resource.
     */
    CANT_OPEN_APP(R.string.fin_applet_fdbk_type_cant_open_app),
    APP_FALL_BACK(R.string.fin_applet_fdbk_type_app_fall_back),
    APP_STUCK(R.string.fin_applet_fdbk_type_app_stuck),
    WB_SCREE(R.string.fin_applet_fdbk_type_white_screen),
    CRASH(R.string.fin_applet_fdbk_type_crash),
    SURFACE_MIS(R.string.fin_applet_fdbk_type_surface_mis),
    SURFACE_LOAD_SLOW(R.string.fin_applet_fdbk_type_surface_load_slow),
    OTHER(R.string.fin_applet_fdbk_type_other),
    PORNOGRAPHIC(R.string.fin_applet_fdbk_type_pornographic),
    ERR_GUIDE(R.string.fin_applet_fdbk_type_err_guide),
    HARASS(R.string.fin_applet_fdbk_type_harass),
    FAKE(R.string.fin_applet_fdbk_type_fake),
    SMEAR_CAMPAIGN(R.string.fin_applet_fdbk_type_smear_campaign),
    INCONSISTEN_SVR(R.string.fin_applet_fdbk_type_inconsistent_service),
    ILLEGAL_CRIME(R.string.fin_applet_fdbk_type_illegal_crime),
    TORT(R.string.fin_applet_fdbk_type_tort),
    DISINFORMATION(R.string.fin_applet_fdbk_type_disinformation),
    COLL_PRI_INFO(R.string.fin_applet_fdbk_type_collect_private_info),
    REPORT_OTHER(R.string.fin_applet_fdbk_type_report_other);

    /** The label shown for the sub-type on the submit screen. */
    val nameRes: Int
        get() = titleRes

    /** The sub-type as the report sends it. */
    val tag: String
        get() = name
}
