/*
 * Holds a product category's id, name, description and image reference as four strings, and
 * implements Parcelable so it can travel between Android components in an Intent or Bundle.
 * writeToParcel flattens the four strings, the Parcel constructor reads them back, and CREATOR is
 * the hook the framework uses to rebuild single instances and arrays.
 */
package com.quameria.loko.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product category from the Firestore "Products Category" lookup list.
 */
public class ProductsCategory implements Parcelable {
    private String category_id;
    private String name;
    private String description;
    private String image;

    public ProductsCategory() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected ProductsCategory(Parcel in) {
        category_id = in.readString();
        name = in.readString();
        description = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the constructor at the same position;
        // otherwise every later string is read into the wrong field.
        dest.writeString(category_id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors, which holds because only strings are
        // written.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<ProductsCategory> CREATOR = new Creator<ProductsCategory>() {
        @Override
        public ProductsCategory createFromParcel(Parcel in) {
            return new ProductsCategory(in);
        }

        @Override
        public ProductsCategory[] newArray(int size) {
            return new ProductsCategory[size];
        }
    };

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "ProductsCategory{" +
                "category_id='" + category_id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
