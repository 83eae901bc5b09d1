/*
 * Keeps one list row's texts and images in fields set once by the constructor and returned
 * unchanged by the getters; with no setters, a row cannot change after it is built.
 */
package com.quabetro.voiceflashlight.onoff;

import android.graphics.drawable.Drawable;

/** One promoted app: a row of the Back dialog's list. */
public class App {

    private String name, txtStatusMsg, description;
    /**
     * Either image may be null; the adapter test builds rows that way.
     */
    private Drawable profilePic, feedImage1;

    public App(int id, String name, String txtStatusMsg, String description, Drawable profilePic, Drawable feedImage1) {
        this.name = name;
        this.txtStatusMsg = txtStatusMsg;
        this.description = description;
        this.profilePic = profilePic;
        this.feedImage1 = feedImage1;
    }

    public String getName() {
        return name;
    }

    public String gettxtStatusMsg() {
        return txtStatusMsg;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getprofilePic() {
        return profilePic;
    }

    public Drawable getfeedImage1() {
        return feedImage1;
    }
}
