package com.fenvinia.network.entity

/**
 * Speaker markers for chat entries; the two values must stay distinct.
 */
const val TYPE_AI = 1
const val TYPE_USER = 2
