/*
 * Message record for a user: deal type, read flag, title, content, extra param and creation time.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class FragNewsModel {

    public int id;
    public String userUniqueId;
    public int dealType;
    public int isRead;
    public String title;
    public String content;
    public String param;
    public String createTime;
}
