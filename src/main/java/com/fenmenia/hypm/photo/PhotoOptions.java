/*
 * Read-only view of a photo request's label, image path and mode; imagePath starts null and mode
 * starts at 1.
 */
package com.fenmenia.hypm.photo;

public class PhotoOptions {
    public String getImagePath() {
        return imagePath;
    }

    public Integer getMode() {
        return mode;
    }

    public String getLabel() {
        return label;
    }

    String label = "";
    String imagePath;
    Integer mode = 1;
}
