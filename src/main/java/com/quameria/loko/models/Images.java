package com.quameria.loko.models;

/**
 * One image of a category's "CategoriesImages" collection.
 */
public class Images {
    private String image;

    public Images() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
