/*
 * Two integer constants, 0 and 1, which mark a chat entry as left-side or right-side.
 */
package com.fenvinia.network.entity

const val CHAT_LEFT = 0
const val CHAT_RIGHT = 1
