/*
 * Serializable holder of one list of FriendModel.SubjectParamModel items; it is null until
 * setContent stores it, and the getter returns that same list.
 */
package com.fenvinia.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 默认参数
 */

public class DefaultParametersModel implements Serializable {

    private List<FriendModel.SubjectParamModel> content;

    public List<FriendModel.SubjectParamModel> getContent() {
        return content;
    }

    public void setContent(List<FriendModel.SubjectParamModel> content) {
        this.content = content;
    }
}
