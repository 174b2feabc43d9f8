/*
 * Shared Integer codes grouped by range: the 1000s hold requests plus the picker and permission
 * codes, the 2000s hold results, and the 3000s hold upload states.
 */
package com.fenmenia.hypm.photo;

public interface ResultCodes {

    Integer LOGIN_REQUEST = 1000;

    Integer CAMERA_REQUEST = 1001;
    Integer ALBUM_REQUEST = 1002;
    Integer CROP_RESULT = 2000;
    Integer ALBUM_RESULT = 2001;
    Integer CAMERA_RESULT = 2002;
    Integer PREVIEW_RESULT = 2003;
    Integer PICKER_REQUEST = 1004;
    Integer PICKER_RESULT = 1005;
    Integer PERMISSION_REQUEST = 1006;

    Integer UPLOAD_START = 3000;
    Integer UPLOAD_PROGRESS = 3001;
    Integer UPLOAD_DONE = 3002;
    Integer UPLOAD_FAILED = 3003;
}
