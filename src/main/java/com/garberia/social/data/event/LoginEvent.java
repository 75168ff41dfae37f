/*
 * Reports a login result with an optional user entity; it has the same shape as CloudLoginEvent
 * and TIMLoginEvent, so entity stays null with the flag-only constructor.
 */
package com.garberia.social.data.event;

import com.garberia.social.data.entity.CloudUserEntity;

public class LoginEvent {

    public boolean isSuccess;
    public CloudUserEntity entity;


    public LoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public LoginEvent(boolean isSuccess, CloudUserEntity entity) {
        this.isSuccess = isSuccess;
        this.entity = entity;
    }
}
