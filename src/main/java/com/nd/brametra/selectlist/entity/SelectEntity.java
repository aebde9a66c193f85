/*
 * A mutable row in a selection list: an id, a display name, an owner name, a customer name and a
 * selection flag.
 */
package com.nd.brametra.selectlist.entity;

/**
 * 可选择的 CRM 记录（客户、联系人、商机、合同）
 */
public class SelectEntity {

    private String id;
    private String name;
    private String ownerName;
    private String customerName;
    /**
     * Starts false and changes only through setSelected; the string fields stay null until set.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
