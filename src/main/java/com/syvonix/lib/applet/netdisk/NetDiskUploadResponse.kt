package com.syvonix.lib.applet.netdisk

/**
 * A reply of the net-disk upload; no code in the SDK part reads its fields, so Gson keeps none.
 */
class NetDiskUploadResponse
