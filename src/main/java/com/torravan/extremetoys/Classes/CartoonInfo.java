/*
 * A bare holder with no checks; LocalDataBase.getRow fills it from the category and viewCategory
 * columns, in that order.
 */
package com.torravan.extremetoys.Classes;

/**
 * One stored row: its category and, for a video, the video's id.
 */
public class CartoonInfo {
    public String category;
    public String viewCategory;

    public CartoonInfo(String category, String viewCategory) {
        this.category = category;
        this.viewCategory = viewCategory;
    }
}
