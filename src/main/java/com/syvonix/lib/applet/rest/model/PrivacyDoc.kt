package com.syvonix.lib.applet.rest.model

/**
 * A store reply read through ApiService; no code in the SDK reads its fields, so Gson keeps none.
 */
class PrivacyDoc
