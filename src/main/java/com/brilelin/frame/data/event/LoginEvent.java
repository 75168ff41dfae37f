/*
 * Event object carrying a single login success flag, fixed at construction.
 */
package com.brilelin.frame.data.event;

public class LoginEvent {
    public boolean isSuccess = false;

    public LoginEvent(boolean b) {
        this.isSuccess = b;
    }
}
