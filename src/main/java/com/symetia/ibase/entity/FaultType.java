/*
 * A plain mutable bean for one fault type in a pick list; selected starts false, id zero and text
 * null until their setters run.
 */
package com.symetia.ibase.entity;

/**
 * 故障类型：编号、显示文字和是否选中
 */
public class FaultType {
    private int id;
    private String text;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
