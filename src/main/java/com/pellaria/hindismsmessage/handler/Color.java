package com.pellaria.hindismsmessage.handler;

/**
 * A page of MainActivityUp.colors: its name is the tab title, its description the page's text.
 */
public class Color extends Item {
    String name, description;

    public Color(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
