package com.fenmenia.hypm.bean;

/**
 * One inspection type from the point's QR code: code, name and id as parseQrcodeTypes reads them.
 */
public class InsPointTypeBean {

    private String code;
    private String name;
    private int id;

    /**
     * Fields are set only here; the bean has no setters.
     */
    public InsPointTypeBean(String code, String name, int id) {
        this.code = code;
        this.name = name;
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
