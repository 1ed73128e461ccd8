package com.fenvinia.network.entity

import java.io.Serializable

class DynamicsData : Serializable {

    class DynamicsItem : Serializable {
    }
}
