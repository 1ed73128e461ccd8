package com.fenvinia.network.entity

import java.io.Serializable

class XJSServiceModel : Serializable {
}
