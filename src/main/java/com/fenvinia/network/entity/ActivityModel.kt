package com.fenvinia.network.entity

import java.io.Serializable

class ActivityModel : Serializable {
}
