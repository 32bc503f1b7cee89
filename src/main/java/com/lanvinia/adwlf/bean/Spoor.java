/*
 * Holds one boolean flag, false until set, read by ismenushow.
 */
package com.lanvinia.adwlf.bean;

public class Spoor {
    private boolean ismenushow;

    public boolean ismenushow() {
        return ismenushow;
    }

    public void setIsmenushow(boolean ismenushow) {
        this.ismenushow = ismenushow;
    }
}
