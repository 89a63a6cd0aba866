package com.quameria.loko.models

import com.google.firebase.firestore.GeoPoint

/**
 * Every field is a public var, so the get/set pairs below only wrap these properties. Each setter
 * writes the same field its paired getter reads, e.g. setItemCode writes name, which getProdName
 * returns.
 */
class BulkData(
    var active: Boolean = false,
    var category_id: String,
    var category_name: String,
    var currentStock: Int = 0,
    var openingStock: Int = 0,
    var description: String,
    var featured: Boolean = false,
    var g: String,
    var shop_id: String,
    var shop_name: String,
    var id: String,
    var image: String,
    var l: GeoPoint,
    var name: String,
    var price: String,
    var buyingPrice: String,
) {


    fun getProdName(): String {
        return name
    }

    fun setItemCode(itemCode: String) {
        this.name = itemCode
    }

    fun getProdBuying(): String {
        return buyingPrice
    }

    fun setBrandName(brand: String) {
        this.buyingPrice = brand
    }
    fun getProdStock():Int {
        return currentStock
    }

    fun setItemDesc(itemDesc: Int) {
        this.currentStock = itemDesc
    }

    fun getProdOpeningStock():Int {
        return openingStock
    }

    fun setProdOpeningStock(prodOpeningStock:Int){
        this.openingStock = prodOpeningStock
    }

    fun getProdSelling():String{
        return price
    }

    fun setNetWeight(netWeight: String) {
        this.price = netWeight
    }
}
