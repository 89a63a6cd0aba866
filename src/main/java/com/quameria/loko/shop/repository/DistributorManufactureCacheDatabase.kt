package com.quameria.loko.shop.repository

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import com.quameria.loko.models.DistributorBrandsListModel
import com.quameria.loko.models.DistributorCart
import com.quameria.loko.models.DistributorListModel
import com.quameria.loko.models.ManufacturerBrandsListModel
import com.quameria.loko.models.ManufacturerListModel

import timber.log.Timber

/**
 * Local cache of distributor, manufacturer, brand and product lists in six tables. No table has a
 * primary key or unique constraint, so every insert adds a row, and duplicates are kept until the
 * matching deleteAll call clears the table.
 */
class DistributorManufactureCacheDatabase(context: Context) :
    SQLiteOpenHelper(context, "DistributorManufactureCachedDTBase.db", null, 1) {
    /**
     * Holds the context passed to the constructor. It is assigned in init because it has no
     * initializer here.
     */
    val c: Context
    override fun onCreate(db: SQLiteDatabase?) {
        // Every column is declared varchar, so SQLite gives it TEXT affinity. Prices, tax rates
        // and units per case are stored and compared as text. The column order below sets the
        // index each fetch method passes to getString, so adding or moving a column here shifts
        // those indices.
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                    DISTRIBUTOR_TABLE + " (" +
                    DISTRIBUTOR_ID + " varchar, " +
                    DISTRIBUTOR_NAME + " varchar, " +
                    DISTRIBUTOR_BRAND_LIST + " varchar, " +
                    DISTRIBUTOR_LOCATION + " varchar, " +
                    DISTRIBUTOR_META_DATA + " varchar, " +
                    DISTRIBUTOR_SERVER_URL + " varchar" +
                    ")"
        )
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                    MANUFACTURER_TABLE + " (" +
                    MANUFACTURER_ID + " varchar, " +
                    MANUFACTURER_NAME + " varchar" +
                    ")"
        )
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                    DISTRIBUTOR_BRANDS_TABLE + " (" +
                    DIST_ID + " varchar, " +
                    DIST_NAME + " varchar, " +
                    DIST_BRAND_ID + " varchar, " +
                    DIST_BRAND_NAME + " varchar, " +
                    DIST_BRAND_DESC + " varchar, " +
                    DIST_BRAND_LOGO + " varchar" +
                    ")"
        )
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                    MANUFACTURER_BRANDS_TABLE + " (" +
                    MANU_ID + " varchar, " +
                    MANU_BRAND_ID + " varchar, " +
                    MANU_BRAND_NAME + " varchar" +
                    ")"
        )
        // The columns of this table share names with other tables: "distributorId" with the brands
        // table and "brandID" with the manufacturer brands table. The where-clause literals in the
        // fetch methods depend on these exact names.
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                    DISTRIBUTOR_BRAND_PRODUCTS_TABLE + " (" +
                    DISTR_ID + " varchar, " +
                    DISTR_NAME + " varchar, " +
                    DISTR_BRAND_ID + " varchar, " +
                    DISTR_BRAND_NAME + " varchar, " +
                    DISTR_BRAND_PRODUCT_TAX_RATE + " varchar, " +
                    DISTR_BRAND_PRODUCT_UOM + " varchar, " +
                    DISTR_BRAND_PRODUCT_SELLINGPRICE + " varchar, " +
                    DISTR_BRAND_PRODUCT_SKUCODE + " varchar, " +
                    DISTR_BRAND_PRODUCT_UNITSPERCASE + " varchar, " +
                    DISTR_BRAND_PRODUCT_BUYINGPRICE + " varchar, " +
                    DISTR_BRAND_PRODUCT_SKUNAME + " varchar, " +
                    DISTR_BRAND_PRODUCT_SKUDESCRIPTION + " varchar" +
                    ")"
        )
        db?.execSQL(
            "CREATE TABLE IF NOT EXISTS " +
                    GROUPED_PRODUCTS_TABLE + " (" +
                    GROUPED_PRODUCT_SKUCODE + " varchar, " +
                    GROUPED_PRODUCT_TAX_RATE + " varchar, " +
                    GROUPED_PRODUCT_UOM + " varchar, " +
                    GROUPED_PRODUCT_SELLINGPRICE + " varchar" +
                    ")"
        )
    }

    /**
     * Drops all six tables whatever oldVersion and newVersion are, so every cached row is
     * discarded on a version change.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS " + DISTRIBUTOR_TABLE)
        db?.execSQL("DROP TABLE IF EXISTS " + MANUFACTURER_TABLE)
        db?.execSQL("DROP TABLE IF EXISTS " + DISTRIBUTOR_BRANDS_TABLE)
        db?.execSQL("DROP TABLE IF EXISTS " + MANUFACTURER_BRANDS_TABLE)
        db?.execSQL("DROP TABLE IF EXISTS " + DISTRIBUTOR_BRAND_PRODUCTS_TABLE)
        db?.execSQL("DROP TABLE IF EXISTS " + GROUPED_PRODUCTS_TABLE)
        onCreate(db)
    }

    //DISTRIBUTOR_TABLE METHODS
    fun deleteAllDistributors(): Int {
        val db = this.writableDatabase
        // A null where clause deletes every row in the table.
        val deleted = db.delete(DISTRIBUTOR_TABLE, null, null)
        Log.i("deleteAllDistributors", "deleteAllDistributors: $deleted")
        return deleted
    }

    /**
     * Each call appends a row even if distributorID already exists. Calling it twice with "D1"
     * leaves two rows, and registeredDistributorsCount then reports 2.
     */
    fun insertDistributors(
        distributorID: String,
        distributorName: String,
        distributorBrandsList: String,
        distributorLocation: String,
        distributorMetaData: String,
        distributorServerUrl: String
    ) {
        val dbDetails = this.writableDatabase
        val content: ContentValues = ContentValues()
        content.put(DISTRIBUTOR_ID, distributorID)
        content.put(DISTRIBUTOR_NAME, distributorName)
        content.put(DISTRIBUTOR_BRAND_LIST, distributorBrandsList)
        content.put(DISTRIBUTOR_LOCATION, distributorLocation)
        content.put(DISTRIBUTOR_META_DATA, distributorMetaData)
        content.put(DISTRIBUTOR_SERVER_URL, distributorServerUrl)
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so the caller gets no
        // error from a failed insert.
        dbDetails.insert(DISTRIBUTOR_TABLE, null, content)
        Log.i("content", "insert: dbDetails: $content")
    }

    /**
     * Rewrites every row whose distributorID equals the argument, including duplicates left by
     * repeated inserts. If no row matches, nothing is written and no row is added.
     */
    fun updateDistributors(
        distributorID: String,
        distributorName: String,
        distributorBrandsList: String,
        distributorLocation: String,
        distributorMetaData: String,
        distributorServerUrl: String
    ) {
        val dbDetails = this.writableDatabase
        val content: ContentValues = ContentValues()
        content.put(DISTRIBUTOR_ID, distributorID)
        content.put(DISTRIBUTOR_NAME, distributorName)
        content.put(DISTRIBUTOR_BRAND_LIST, distributorBrandsList)
        content.put(DISTRIBUTOR_LOCATION, distributorLocation)
        content.put(DISTRIBUTOR_META_DATA, distributorMetaData)
        content.put(DISTRIBUTOR_SERVER_URL, distributorServerUrl)
        // The id column is set to the same value it is matched on, so the row keeps its key.
        dbDetails.update(
            DISTRIBUTOR_TABLE,
            content,
            DISTRIBUTOR_ID + " = ?",
            arrayOf<String>(
                distributorID
            )
        )
        Log.i("content", "insert: dbDetails: $content")
    }

    /**
     * The count comes from running select * and reading the cursor's row count, so duplicate rows
     * are counted too.
     */
    @get:SuppressLint("Range")
    val registeredDistributorsCount: Int
        get() {
            val dbDetails = this.readableDatabase
            val result = dbDetails.rawQuery("select * from $DISTRIBUTOR_TABLE", null)
            return result.use { it.count }
        }

    /**
     * Rows come back in SQLite's scan order, which is not sorted. An empty table yields an empty
     * list.
     */
    @SuppressLint("Range")
    fun fetchRegisteredDistributors(): java.util.ArrayList<DistributorListModel> {
        val dbDetails = this.readableDatabase
        val result = dbDetails.rawQuery("select * from $DISTRIBUTOR_TABLE", null)
        val allDistributors = java.util.ArrayList<DistributorListModel>()
        while (result.moveToNext()) {
            val regDistributors = DistributorListModel()
            // Positions 0 to 5 follow the column order in the CREATE statement for this table, and
            // select * returns columns in that order.
            regDistributors.setDistributorID(result.getString(0))
            regDistributors.setName(result.getString(1))
            regDistributors.setDistributorBrandsList(result.getString(2))
            regDistributors.setDistributorLocation(result.getString(3))
            regDistributors.setDistributorMetaData(result.getString(4))
            regDistributors.setDistributorServerUrl(result.getString(5))
            allDistributors.add(regDistributors)
        }
        result.close()
        Timber.tag("allDistributors").i(allDistributors.toString())
        return allDistributors
    }

    //MANUFACTURER_TABLE METHODS
    fun deleteAllManufacturers(): Int {
        val db = this.writableDatabase
        val deleted = db.delete(MANUFACTURER_TABLE, null, null)
        Log.i("deleteAllManufacturers", "deleteAllManufacturers: $deleted")
        return deleted
    }

    /**
     * Like insertDistributors, this appends a row without checking whether manufacturerID is
     * already present.
     */
    fun insertManufacturers(
        manufacturerID: String,
        manufacturerName: String,
    ) {
        val dbDetails = this.writableDatabase
        val content: ContentValues = ContentValues()
        content.put(MANUFACTURER_ID, manufacturerID)
        content.put(MANUFACTURER_NAME, manufacturerName)
        dbDetails.insert(MANUFACTURER_TABLE, null, content)
        Log.i("content", "insert: dbDetails: $content")
    }

    /**
     * Matches on MANUFACTURER_ID, so every row with that id is overwritten with the same name.
     */
    fun updateManufacturers(
        manufacturerID: String,
        manufacturerName: String,
    ) {
        val dbDetails = this.writableDatabase
        val content: ContentValues = ContentValues()
        content.put(MANUFACTURER_ID, manufacturerID)
        content.put(MANUFACTURER_NAME, manufacturerName)
        dbDetails.update(
            MANUFACTURER_TABLE,
            content,
            MANUFACTURER_ID + " = ?",
            arrayOf<String>(
                manufacturerID
            )
        )
        Log.i("content", "insert: dbDetails: $content")
    }

    @get:SuppressLint("Range")
    val registeredManufacturersCount: Int
        get() {
            val dbDetails = this.readableDatabase
            val result = dbDetails.rawQuery("select * from $MANUFACTURER_TABLE", null)
            return result.use { it.count }
        }

    @SuppressLint("Range")
    fun fetchRegisteredManufacturers(): java.util.ArrayList<ManufacturerListModel> {
        val dbDetails = this.readableDatabase
        val result = dbDetails.rawQuery("select * from $MANUFACTURER_TABLE", null)
        val allManufacturers = java.util.ArrayList<ManufacturerListModel>()
        while (result.moveToNext()) {
            val regManufacturers = ManufacturerListModel()
            regManufacturers.setManufactureID(result.getString(0))
            regManufacturers.setName(result.getString(1))
            allManufacturers.add(regManufacturers)
        }
        result.close()
        Timber.tag("allManufacturers").i(allManufacturers.toString())
        return allManufacturers
    }

    @SuppressLint("Range")
    fun fetchRegisteredManufacturersByID(manufacturerId: String): java.util.ArrayList<ManufacturerListModel> {
        val dbDetails = this.readableDatabase
        val result = dbDetails.rawQuery(
            "select * from $MANUFACTURER_TABLE where manufacturerID = ?",
            arrayOf(manufacturerId)
        )
        val manufacturers = java.util.ArrayList<ManufacturerListModel>()
        while (result.moveToNext()) {
            val manufacturer = ManufacturerListModel()
            manufacturer.setManufactureID(result.getString(0))
            manufacturer.setName(result.getString(1))
            manufacturers.add(manufacturer)
        }
        result.close()
        Timber.tag("allCompanies").i(manufacturers.toString())
        return manufacturers
    }

    //DISTRIBUTOR_BRANDS_TABLE METHODS
    fun deleteDistributorBrandsByID(distributorId: String): Int {
        val db = this.writableDatabase
        // Only this distributor's rows go, so other distributors' brands stay cached for offline use.
        val deleted = db.delete(DISTRIBUTOR_BRANDS_TABLE, "distributorId = ?", arrayOf(distributorId))
        Log.i("deleteAllDistBrands", "deleteAllDistBrands: $deleted")
        return deleted
    }

    /**
     * Appends one row per brand. A distributor with three brands needs three calls, and all of
     * them carry the same distributorId and distributorsName.
     */
    fun insertDistributorBrands(
        distributorId: String,
        distributorsName: String,
        distributorsBrandID: String,
        distributorsBrandName: String,
        distributorsBrandDescription: String,
        distributorsBrandLogo: String,
    ) {
        val dbDetails = this.writableDatabase
        val content: ContentValues = ContentValues()
        content.put(DIST_ID, distributorId)
        content.put(DIST_NAME, distributorsName)
        content.put(DIST_BRAND_ID, distributorsBrandID)
        content.put(DIST_BRAND_NAME, distributorsBrandName)
        content.put(DIST_BRAND_DESC, distributorsBrandDescription)
        content.put(DIST_BRAND_LOGO, distributorsBrandLogo)
        dbDetails.insert(DISTRIBUTOR_BRANDS_TABLE, null, content)
        Log.i("content", "insert: dbDetails: $content")
    }

    @get:SuppressLint("Range")
    val distributorBrandsCount: Int
        get() {
            val dbDetails = this.readableDatabase
            val result = dbDetails.rawQuery("select * from $DISTRIBUTOR_BRANDS_TABLE", null)
            return result.use { it.count }
        }

    @SuppressLint("Range")
    fun fetchDistributorBrandsByID(distributorId: String): java.util.ArrayList<DistributorBrandsListModel> {
        val dbDetails = this.readableDatabase
        // "distributorId" is the value of DIST_ID. The argument is bound with "?" rather than
        // joined into the SQL text.
        val result = dbDetails.rawQuery(
            "select * from $DISTRIBUTOR_BRANDS_TABLE where distributorId = ?",
            arrayOf(distributorId)
        )
        val distributorBrands = java.util.ArrayList<DistributorBrandsListModel>()
        while (result.moveToNext()) {
            val distributorBrand = DistributorBrandsListModel()
            distributorBrand.setDistributorID(result.getString(0))
            distributorBrand.setName(result.getString(1))
            distributorBrand.setBrandId(result.getString(2))
            distributorBrand.setBrandName(result.getString(3))
            distributorBrand.setBrandDescription(result.getString(4))
            distributorBrand.setBrandLogo(result.getString(5))
            distributorBrands.add(distributorBrand)
        }
        result.close()
        Timber.tag("allDistributorBrands").i(distributorBrands.toString())
        return distributorBrands
    }

    //MANUFACTURER_BRANDS_TABLE METHODS
    fun deleteAllManufacturerBrands(): Int {
        val db = this.writableDatabase
        val deleted = db.delete(MANUFACTURER_BRANDS_TABLE, null, null)
        Log.i("deleteAllDistBrands", "deleteAllDistBrands: $deleted")
        return deleted
    }

    /**
     * Appends one row per brand of a manufacturer, with no check for a brandID already stored.
     */
    fun insertManufacturerBrands(
        manufacturerId: String,
        brandID: String,
        brandName: String,
    ) {
        val dbDetails = this.writableDatabase
        val content: ContentValues = ContentValues()
        content.put(MANU_ID, manufacturerId)
        content.put(MANU_BRAND_ID, brandID)
        content.put(MANU_BRAND_NAME, brandName)
        dbDetails.insert(MANUFACTURER_BRANDS_TABLE, null, content)
        Log.i("manuBrandsContent", "insert: dbDetails: $content")
    }

    @get:SuppressLint("Range")
    val manufacturerBrandsCount: Int
        get() {
            val dbDetails = this.readableDatabase
            val result = dbDetails.rawQuery("select * from $MANUFACTURER_BRANDS_TABLE", null)
            return result.use { it.count }
        }

    @SuppressLint("Range")
    fun fetchManufacturerBrandsByID(manufacturerId: String): java.util.ArrayList<ManufacturerBrandsListModel> {
        val dbDetails = this.readableDatabase
        // "manufacturerId" is the value of MANU_ID. The query returns every stored brand row for
        // that manufacturer, duplicates included.
        val result = dbDetails.rawQuery(
            "select * from $MANUFACTURER_BRANDS_TABLE where manufacturerId = ?",
            arrayOf(manufacturerId)
        )
        val manufacturerBrands = java.util.ArrayList<ManufacturerBrandsListModel>()
        while (result.moveToNext()) {
            val regManuBrands = ManufacturerBrandsListModel()
            regManuBrands.setManufacturerID(result.getString(0))
            regManuBrands.setBrandId(result.getString(1))
            regManuBrands.setBrandName(result.getString(2))
            manufacturerBrands.add(regManuBrands)
        }
        result.close()
        Timber.tag("allDistributorBrands").i(manufacturerBrands.toString())
        return manufacturerBrands
    }

    //DISTRIBUTOR_BRAND_PRODUCTS_TABLE METHODS
    fun deleteAllDistributorBrandProducts(): Int {
        val db = this.writableDatabase
        val deleted = db.delete(DISTRIBUTOR_BRAND_PRODUCTS_TABLE, null, null)
        Log.i("deleteAllDistBrands", "deleteAllDistBrands: $deleted")
        return deleted
    }

    /**
     * All twelve values are stored as given. Numeric fields such as prices and unitsPerCase are
     * kept as strings, so any arithmetic needs parsing by the caller.
     */
    fun insertDistributorBrandProducts(
        distributorId: String,
        distributorName: String,
        brandID: String,
        brandName: String,
        brandProductTaxRate: String,
        brandProductUOM: String,
        brandProductSellingPrice: String,
        brandProductSKUCode: String,
        brandProductUnitsPerCase: String,
        brandProductBuyingPrice: String,
        distributorsBrandProductSKUName: String,
        distributorsBrandProductSKUDescription: String,
    ) {
        val dbDetails = this.writableDatabase
        val content: ContentValues = ContentValues()
        content.put(DISTR_ID, distributorId)
        content.put(DISTR_NAME, distributorName)
        content.put(DISTR_BRAND_ID, brandID)
        content.put(DISTR_BRAND_NAME, brandName)
        content.put(DISTR_BRAND_PRODUCT_TAX_RATE, brandProductTaxRate)
        content.put(DISTR_BRAND_PRODUCT_UOM, brandProductUOM)
        content.put(DISTR_BRAND_PRODUCT_SELLINGPRICE, brandProductSellingPrice)
        content.put(DISTR_BRAND_PRODUCT_SKUCODE, brandProductSKUCode)
        content.put(DISTR_BRAND_PRODUCT_UNITSPERCASE, brandProductUnitsPerCase)
        content.put(DISTR_BRAND_PRODUCT_BUYINGPRICE, brandProductBuyingPrice)
        content.put(DISTR_BRAND_PRODUCT_SKUNAME, distributorsBrandProductSKUName)
        content.put(DISTR_BRAND_PRODUCT_SKUDESCRIPTION, distributorsBrandProductSKUDescription)
        dbDetails.insert(DISTRIBUTOR_BRAND_PRODUCTS_TABLE, null, content)
        Log.i("manuBrandsContent", "insert: dbDetails: $content")
    }

    @get:SuppressLint("Range")
    val distributorBrandProductsCount: Int
        get() {
            val dbDetails = this.readableDatabase
            val result = dbDetails.rawQuery("select * from $DISTRIBUTOR_BRAND_PRODUCTS_TABLE", null)
            return result.use { it.count }
        }

    @SuppressLint("Range")
    fun fetchDistributorBrandProductsByID(brandID: String): java.util.ArrayList<DistributorBrandsListModel> {
        val dbDetails = this.readableDatabase
        // Filters on "brandID", the value of DISTR_BRAND_ID, so the list holds the products of one
        // brand across every distributor that stocks it.
        val result = dbDetails.rawQuery(
            "select * from $DISTRIBUTOR_BRAND_PRODUCTS_TABLE where brandID = ?",
            arrayOf(brandID)
        )
        val brandProducts = java.util.ArrayList<DistributorBrandsListModel>()
        while (result.moveToNext()) {
            val brandProduct = DistributorBrandsListModel()
            // Product rows are mapped onto DistributorBrandsListModel by position 0 to 11, in the
            // column order of DISTRIBUTOR_BRAND_PRODUCTS_TABLE. Position 2 holds brandID and position 3 holds
            // brandName.
            brandProduct.setDistributorID(result.getString(0))
            brandProduct.setName(result.getString(1))
            brandProduct.setBrandProductId(result.getString(2))
            brandProduct.setBrandProductName(result.getString(3))
            brandProduct.setBrandProductTaxRate(result.getString(4))
            brandProduct.setBrandProductUOM(result.getString(5))
            brandProduct.setBrandProductSellingPrice(result.getString(6))
            brandProduct.setBrandProductSKUCode(result.getString(7))
            brandProduct.setBrandProductUnitsPerCase(result.getString(8))
            brandProduct.setBrandProductBuyingPrice(result.getString(9))
            brandProduct.setBrandProductSKUName(result.getString(10))
            brandProduct.setBrandProductSKUDescription(result.getString(11))
            brandProducts.add(brandProduct)
        }
        result.close()
        Timber.tag("allDistributorBrands").i(brandProducts.toString())
        return brandProducts
    }

    //GROUPED_PRODUCTS_TABLE METHODS, BY SKUCODE
    fun deleteAllGroupedProducts(): Int {
        val db = this.writableDatabase
        val deleted = db.delete(GROUPED_PRODUCTS_TABLE, null, null)
        Log.i("delAllGroupedProducts", "deleteAllGroupedProducts: $deleted")
        return deleted
    }

    /**
     * Appends a row keyed only by SKU code. Inserting the same SKU twice makes
     * fetchAllGroupedProducts return two entries for it.
     */
    fun insertGroupedProducts(
        brandProductSKUCode: String,
        brandProductTaxRate: String,
        brandProductUOM: String,
        brandProductSellingPrice: String,
    ) {

        val dbDetails = this.writableDatabase
        val content: ContentValues = ContentValues()
        content.put(GROUPED_PRODUCT_SKUCODE, brandProductSKUCode)
        content.put(GROUPED_PRODUCT_TAX_RATE, brandProductTaxRate)
        content.put(GROUPED_PRODUCT_UOM, brandProductUOM)
        content.put(GROUPED_PRODUCT_SELLINGPRICE, brandProductSellingPrice)
        dbDetails.insert(GROUPED_PRODUCTS_TABLE, null, content)
        Log.i("content", "insert: dbDetails: $content")
    }

    // Returns the number of grouped product rows
    @get:SuppressLint("Range")
    val groupedProductsCount: Int
        get() {
            val dbDetails = this.readableDatabase
            val result = dbDetails.rawQuery("select * from $GROUPED_PRODUCTS_TABLE", null)
            return result.use { it.count }
        }

    @SuppressLint("Range")
    fun fetchAllGroupedProducts(brandProductSKUCode: String): java.util.ArrayList<DistributorCart> {
        val dbDetails = this.readableDatabase
        // Exact match on "brandProductSKUCode", the value of GROUPED_PRODUCT_SKUCODE. An unknown
        // code gives an empty list.
        val result = dbDetails.rawQuery(
            "select * from $GROUPED_PRODUCTS_TABLE where brandProductSKUCode = ?",
            arrayOf(brandProductSKUCode)
        )
        val groupedProducts = java.util.ArrayList<DistributorCart>()
        while (result.moveToNext()) {
            val groupedProduct = DistributorCart()
            // Positions 0 to 3 follow the column order in the CREATE statement for GROUPED_PRODUCTS_TABLE.
            groupedProduct.setSkuCode(result.getString(0))
            groupedProduct.setBrandProductTaxRate(result.getString(1))
            groupedProduct.setUom(result.getString(2))
            groupedProduct.setSellingPricePerUOM(result.getString(3))
            groupedProducts.add(groupedProduct)
        }
        result.close()
        return groupedProducts
    }


    /**
     * Table and column names used to build the SQL. Several column constants share a string, for
     * example DIST_ID and DISTR_ID both being "distributorId". Changing one of them also changes
     * the literal that the matching fetch query must use.
     */
    companion object {
        val DISTRIBUTOR_TABLE = "DistributorTable"
        val DISTRIBUTOR_ID = "distributorID"
        val DISTRIBUTOR_NAME = "distributorName"
        val DISTRIBUTOR_BRAND_LIST = "distributorBrandsList"
        val DISTRIBUTOR_LOCATION = "distributorLocation"
        val DISTRIBUTOR_META_DATA = "distributorMetaData"
        val DISTRIBUTOR_SERVER_URL = "distributorServerUrl"
        val DISTRIBUTOR_BRANDS_TABLE = "DistributorBrandsTable"
        val DIST_ID = "distributorId"
        val DIST_NAME = "distributorsName"
        val DIST_BRAND_ID = "distributorsBrandID"
        val DIST_BRAND_NAME = "distributorsBrandName"
        val DIST_BRAND_DESC = "distributorsBrandDescription"
        val DIST_BRAND_LOGO = "distributorsBrandLogo"
        val DISTRIBUTOR_BRAND_PRODUCTS_TABLE = "DistributorBrandProductsTable"
        val DISTR_ID = "distributorId"
        val DISTR_NAME = "distributorName"
        val DISTR_BRAND_ID = "brandID"
        val DISTR_BRAND_NAME = "brandName"
        val DISTR_BRAND_PRODUCT_TAX_RATE = "brandProductTaxRate"
        val DISTR_BRAND_PRODUCT_UOM = "brandProductUOM"
        val DISTR_BRAND_PRODUCT_SELLINGPRICE = "brandProductSellingPrice"
        val DISTR_BRAND_PRODUCT_SKUCODE = "brandProductSKUCode"
        val DISTR_BRAND_PRODUCT_UNITSPERCASE = "brandProductUnitsPerCase"
        val DISTR_BRAND_PRODUCT_BUYINGPRICE = "brandProductBuyingPrice"
        val DISTR_BRAND_PRODUCT_SKUNAME = "distributorsBrandProductSKUName"
        val DISTR_BRAND_PRODUCT_SKUDESCRIPTION = "distributorsBrandProductSKUDescription"
        val MANUFACTURER_TABLE = "ManufacturerTable"
        val MANUFACTURER_ID = "manufacturerID"
        val MANUFACTURER_NAME = "manufacturerName"
        val MANUFACTURER_BRANDS_TABLE = "ManufacturerBrandsTable"
        val MANU_ID = "manufacturerId"
        val MANU_BRAND_ID = "brandID"
        val MANU_BRAND_NAME = "brandName"
        val GROUPED_PRODUCTS_TABLE = "GroupedProductsTable"
        val GROUPED_PRODUCT_SKUCODE = "brandProductSKUCode"
        val GROUPED_PRODUCT_TAX_RATE = "brandProductTaxRate"
        val GROUPED_PRODUCT_UOM = "brandProductUOM"
        val GROUPED_PRODUCT_SELLINGPRICE = "brandProductSellingPrice"
    }
    //PASSING THE CONTEXT TO THE CLASS OBJECT
    init {
        // Keeps the constructor's context on the instance.
        c = context
    }
}
