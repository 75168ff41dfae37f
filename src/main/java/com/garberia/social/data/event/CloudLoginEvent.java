/*
 * Reports a cloud login result; the one-argument constructor leaves entity null, so read entity
 * only when it was supplied.
 */
package com.garberia.social.data.event;

import com.garberia.social.data.entity.CloudUserEntity;

public class CloudLoginEvent {

    public boolean isSuccess;
    public CloudUserEntity entity;

    public CloudLoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public CloudLoginEvent(boolean isSuccess, CloudUserEntity entity) {
        this.isSuccess = isSuccess;
        this.entity = entity;
    }
}
