/*
 * One row of the sub-account picker: a name and a visible flag that marks the chosen row.
 * SwitchCancelListener resets the flag so that only one row carries it.
 */
package com.quatavo.sdk.bean;

/**
 * 小号列表项
 */
public class BrushLittleBean {

    private String name;
    private boolean visible;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
