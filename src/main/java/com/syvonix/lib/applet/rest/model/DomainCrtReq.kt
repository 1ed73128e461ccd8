package com.syvonix.lib.applet.rest.model

/** Asks the store for the certificates of an applet's domains. */
class DomainCrtReq(val appId: String, val domainCrts: List<String>)
