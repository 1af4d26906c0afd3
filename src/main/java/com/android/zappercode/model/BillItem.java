/*
 * Holds one bill line (quantity, item price, product code, SKU and category names) as a
 * Gson-mapped, serializable object with public fields. It compares by value, so equal lines can be
 * found in lists and sets.
 */
package com.android.zappercode.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BillItem implements Serializable {

    @SerializedName("Quantity")
    public int quantity;

    @SerializedName("ItemPrice")
    public int itemPrice;

    @SerializedName("ProductCode")
    public String productCode;

    @SerializedName("SKU")
    public String sku;

    @SerializedName("Categories")
    public List<String> categories;

    public BillItem(int quantity, int itemPrice, String productCode, String sku, List<String> categories) {
        this.quantity = quantity;
        this.itemPrice = itemPrice;
        this.productCode = productCode;
        this.sku = sku;
        this.categories = categories;
    }

    public BillItem() {
    }

    /**
     * Uses instanceof, so a subclass instance can equal a BillItem. Strings and the category list
     * are compared null-safely, and list equality depends on order: ["a","b"] does not equal
     * ["b","a"].
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BillItem)) return false;
        BillItem billItem = (BillItem) o;
        return quantity == billItem.quantity && itemPrice == billItem.itemPrice && Objects.equals(productCode, billItem.productCode) && Objects.equals(sku, billItem.sku) && Objects.equals(categories, billItem.categories);
    }

    /**
     * Hashes the same five fields that equals compares, so equal items always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(quantity, itemPrice, productCode, sku, categories);
    }
}
