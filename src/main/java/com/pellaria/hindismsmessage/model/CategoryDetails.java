package com.pellaria.hindismsmessage.model;

/**
 * One message of a category: its header and its decoded text.
 */
public class CategoryDetails {
    String catHeader, catDetail;

    public String getCatHeader() {
        return catHeader;
    }

    public void setCatHeader(String catHeader) {
        this.catHeader = catHeader;
    }

    public String getCatDetail() {
        return catDetail;
    }

    public void setCatDetail(String catDetail) {
        this.catDetail = catDetail;
    }
}
