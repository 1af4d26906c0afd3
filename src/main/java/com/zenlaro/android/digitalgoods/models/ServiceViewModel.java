/*
 * Holds one service card's drawable resource id, title and subtitle, all fixed at construction,
 * plus an unread flag that is the only field with a setter.
 */
package com.zenlaro.android.digitalgoods.models;

public class ServiceViewModel {

    /**
     * Drawable resource id, passed straight to setImageResource by the adapter.
     */
    private int image;
    private String title;
    private String subtitle;

    private boolean markAsUnread;

    public ServiceViewModel(int image, String title, String subtitle, boolean markAsUnread) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.markAsUnread = markAsUnread;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isMarkAsUnread() {
        return markAsUnread;
    }

    public void setMarkAsUnread(boolean markAsUnread) {
        this.markAsUnread = markAsUnread;
    }
}
