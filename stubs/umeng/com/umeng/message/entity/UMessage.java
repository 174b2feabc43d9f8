/* Stand-in for Umeng's UMessage (outside push SDK, not served here): the push message as the app reads it. */
package com.umeng.message.entity;

public class UMessage {
    public int builder_id;
    public String title;
    public String text;
    public String ticker;
    public String custom;
}
