/*
 * Holds one About list row: the title, description and highlight flag are set once in the
 * constructor and only read back through getters, with no checks for null strings.
 */
package com.elratec.buluttan.about;

/**
 * One row of the About list: a title, a description line under it, and whether the title is
 * drawn highlighted (the tappable rows).
 */
public class AboutItem {
    private final String title;
    private final String description;
    private final boolean highlighted;

    public AboutItem(String title, String description, boolean highlighted) {
        this.title = title;
        this.description = description;
        this.highlighted = highlighted;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
