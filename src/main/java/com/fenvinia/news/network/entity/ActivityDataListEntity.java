/*
 * Keeps two independent lists of ActivityDataEntity.ActivityEntity, one for running and one for
 * ended activities. Both are null until set, and each setter keeps the caller's own list
 * reference, so later edits to that list show through the getter.
 */
package com.fenvinia.news.network.entity;

import java.util.List;

public class ActivityDataListEntity {
    //活动
    private List<ActivityDataEntity.ActivityEntity> activity;
    //活动结束
    private List<ActivityDataEntity.ActivityEntity> activityEnd;

    public List<ActivityDataEntity.ActivityEntity> getActivity() {
        return activity;
    }

    public void setActivity(List<ActivityDataEntity.ActivityEntity> activity) {
        this.activity = activity;
    }

    public List<ActivityDataEntity.ActivityEntity> getActivityEnd() {
        return activityEnd;
    }

    public void setActivityEnd(List<ActivityDataEntity.ActivityEntity> activityEnd) {
        this.activityEnd = activityEnd;
    }
}
