/*
 * Read-only id and name pair with no setters. It is filled only by deserialisation, and toString
 * prints both for logging.
 */
package com.galdelix.yipinread.models;

/**
 * One chapter entry of a catalogue group.
 */
public class CatalogueModel {
    private String id;
    private String name;

    @Override
    public String toString() {
        return "CatalogueModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
