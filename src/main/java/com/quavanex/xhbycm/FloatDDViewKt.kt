/*
 * Holds the request code FloatDDView passes when it opens login through ARouter.
 */
@file:JvmName("FloatDDViewKt")

package com.quavanex.xhbycm

const val AI_PEOPLE_LOGIN=1333
