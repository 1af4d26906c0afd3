/*
 * Names two platform scopes, each carrying an integer id that getId returns.
 */
package com.zenlaro.android.home.enums;

public enum PlatformContext {
    IOS(0),
    ALL(1);

    private int id;

    PlatformContext(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
