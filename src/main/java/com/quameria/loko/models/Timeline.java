package com.quameria.loko.models;

import java.util.Date;

/**
 * One order timeline entry: a message and the server time it was written.
 */
public class Timeline {
    private String message;
    private Date time;

    public Timeline() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
