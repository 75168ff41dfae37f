/*
 * Reports an IM login result with an optional user entity; with the flag-only constructor, entity
 * stays null.
 */
package com.garberia.social.data.event;

import com.garberia.social.data.entity.CloudUserEntity;

public class TIMLoginEvent {

    public boolean isSuccess;
    public CloudUserEntity entity;

    public TIMLoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public TIMLoginEvent(boolean isSuccess, CloudUserEntity entity) {
        this.isSuccess = isSuccess;
        this.entity = entity;
    }
}
