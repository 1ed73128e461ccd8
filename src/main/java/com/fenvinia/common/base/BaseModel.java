package com.fenvinia.common.base;

/**
 * Base of the modules' Retrofit models (NetWorkModel).
 */
public class BaseModel {
}
