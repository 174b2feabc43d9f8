package com.fenmenia.hypm.bean;

/**
 * Plain reply of the reset-password call: code (0 means success) and msg, filled by Gson from
 * same-named fields.
 */
public class CommonBean {

    /**
     * Gson matches these by field name, so renaming them breaks parsing.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
