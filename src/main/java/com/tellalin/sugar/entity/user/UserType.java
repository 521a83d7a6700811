/*
 * Holds a single name string for one user type entry.
 */
package com.tellalin.sugar.entity.user;

public class UserType {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
