/*
 * Carries a reply whose jData is a plain String rather than a nested object, alongside status code
 * iRet and message sMsg. Its accessors use lower-case names such as getiRet and getjData.
 */
package com.fenmenia.hypm.bean;

public class UserExtResultBean {

    private int iRet;
    private String jData;
    private String sMsg;

    public int getiRet() {
        return iRet;
    }

    public String getjData() {
        return jData;
    }

    public String getsMsg() {
        return sMsg;
    }

    public void setiRet(int iRet) {
        this.iRet = iRet;
    }

    public void setjData(String jData) {
        this.jData = jData;
    }

    public void setsMsg(String sMsg) {
        this.sMsg = sMsg;
    }
}
