package com.elviza.bean;

public class LogoBean {
    private final int icon;
    private final String name;

    public LogoBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
