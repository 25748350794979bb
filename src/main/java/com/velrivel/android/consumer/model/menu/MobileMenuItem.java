/*
 * Carries one menu entry as four strings: label, type, key and icon. The constructor sets them
 * once and there are no setters, so an entry keeps its values; any of them may be null if null was
 * passed in.
 */
package com.velrivel.android.consumer.model.menu;

public class MobileMenuItem {

    private String label;
    private String type;
    private String key;
    private String icon;

    public MobileMenuItem(String label, String type, String key, String icon) {
        this.label = label;
        this.type = type;
        this.key = key;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
    public String getIcon() {
        return icon;
    }

}
