package com.syvonix.lib.applet.rest.model

/** The store's answer to a batch version request: the applets found. */
class GrayAppletVersionBatchResp(val succDataList: List<FinStoreApp>? = null)
