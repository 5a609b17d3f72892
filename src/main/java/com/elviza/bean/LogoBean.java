/*
 * One grid tile's data: an image resource id and its label, both fixed once built.
 */
package com.elviza.bean;

public class LogoBean {
    public final int icon;
    public final String name;

    public LogoBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }
}
