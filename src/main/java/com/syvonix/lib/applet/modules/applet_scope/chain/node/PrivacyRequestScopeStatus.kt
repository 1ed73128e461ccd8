package com.syvonix.lib.applet.modules.applet_scope.chain.node

/**
 * Which of a request's scopes the applet's privacy settings say to ask once only, and which every
 * time.
 */
data class PrivacyRequestScopeStatus(
    val requestOncePermissionScopes: List<String>,
    val alwaysRequestScopes: List<String>
)
