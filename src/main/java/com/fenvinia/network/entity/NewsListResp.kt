package com.fenvinia.network.entity

import java.io.Serializable

class NewsListResp<T> : Serializable {
}
