/*
 * Carries one public flag with the outcome of a release.
 */
package com.garberia.social.data.event;

public class ShareMomentReleaseEvent {

    public boolean isSuccess;

    public ShareMomentReleaseEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
