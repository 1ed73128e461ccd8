package com.syvonix.lib.applet.core.domain

/** The check of the domains the open applet's requests and pages may reach (kept by its FinContext). */
class DomainChecker
