package com.pellaria.hindismsmessage.model;

/**
 * One category row: its name, as stored in a table's category column, and the ids of the fixed
 * local list.
 */
public class Category {
    String cName, cCatTypeId, cId, cParentCat;

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public void setcCatTypeId(String cCatTypeId) {
        this.cCatTypeId = cCatTypeId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public void setcParentCat(String cParentCat) {
        this.cParentCat = cParentCat;
    }
}
