package com.pellaria.hindismsmessage.handler;

/**
 * A picture row: sName is the picture's name, or its full URL where the list holds whole URLs.
 */
public class ImagesData extends ItemImages {
    String sName;

    public ImagesData(String sName) {
        this.sName = sName;
    }

    public String getsName() {
        return sName;
    }
}
