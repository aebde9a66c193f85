/*
 * Serializable so it can travel in intent extras. Equality and hash use ID alone, so indexOf and
 * removeAll find an area by ID whatever its other fields hold, and toString gives the name for
 * list display.
 */
package com.nd.cloud.org.entity;

import java.io.Serializable;

/**
 * 地区：省（1）、市（2）、区县（3）
 */
public class Area implements Serializable {

    private int ID;

    private int lLevel;

    private String sName;

    /**
     * AreaComparator sorts areas by this field.
     */
    private String sShouPin;

    private int PID;

    public int getID() {
        return ID;
    }

    public void setID(int value) {
        this.ID = value;
    }

    public int getlLevel() {
        return lLevel;
    }

    public void setlLevel(int value) {
        this.lLevel = value;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String value) {
        this.sName = value;
    }

    public String getsShouPin() {
        return sShouPin;
    }

    public void setsShouPin(String value) {
        this.sShouPin = value;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int value) {
        this.PID = value;
    }

    /**
     * 同一地区（ID 相同）视为相等
     */
    @Override
    public boolean equals(Object o) {
        // Two areas with the same ID but different names are equal; null fails the instanceof
        // check and gives false.
        return o instanceof Area && ((Area) o).ID == ID;
    }

    @Override
    public int hashCode() {
        // Returning the ID keeps the hash consistent with equals.
        return ID;
    }

    /**
     * 列表里显示地区名
     */
    @Override
    public String toString() {
        return sName;
    }
}
