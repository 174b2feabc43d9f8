/*
 * Mutable holder for a notice's title, content, time, tag and enabled flag. It has only setters;
 * same-package code reads the package-private fields directly, and they start empty, zero or
 * false.
 */
package com.fenmenia.hypm.photo;

public class NoticeInfo {
    String title = "";
    String content = "";
    Long time = 0L;
    String tag = "";
    boolean enabled = false;


    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
