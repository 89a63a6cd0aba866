package com.quameria.loko.shop.activities

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.GeoPoint
import com.quameria.loko.R
import com.quameria.loko.models.BulkData
import com.quameria.loko.models.ProductsCategory
import com.quameria.loko.models.Shop
import com.quameria.loko.models.ShopProduct
import com.quameria.loko.repository.CommonRepository
import com.quameria.loko.shop.viewmodel.ShopViewModel
import com.quameria.loko.utils.PrefManager

import es.dmoral.toasty.Toasty

import timber.log.Timber

class BulkEntry : AppCompatActivity() {
    private var active = true
    private lateinit var availableShopCategories: List<ProductsCategory>
    private val deleteInitialSetId: ArrayList<String> = ArrayList()
    private val existingStock: ArrayList<String> = ArrayList()
    private val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private val firebaseUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
    private lateinit var buttonCategory: Button
    private lateinit var etLink: EditText
    private lateinit var fileId: String
    private lateinit var firebaseDatabase: FirebaseDatabase
    private lateinit var firstLayout: LinearLayout
    private lateinit var emptyImg: ImageView
    private lateinit var emptyLog: TextView
    private lateinit var empty_log: TextView
    private lateinit var productCategoryName: String
    private lateinit var secondLayout: RelativeLayout
    private lateinit var mMyShopAccount: Shop
    private lateinit var prefManager: PrefManager
    private lateinit var progressBar: ProgressBar
    private lateinit var progressDialog: ProgressDialog
    private lateinit var recViewData: RecyclerView
    private lateinit var shopViewModel: ShopViewModel
    private lateinit var loadProductCardView: Button
    private lateinit var shopProduct: ShopProduct
    private lateinit var shop_id: String

    private var btn_previous: Button? = null
    private var bulkData: DocumentReference? = null
    private var category_id: String? = null
    private var category_name: String? = null
    private var dataList: ArrayList<BulkData>? = null
    private var dbRef: DatabaseReference? = null
    private var g: String? = null
    private var image: String? = null
    private var id: String? = null
    private var productCategoryId: String? = null
    /**
     * -1 means no category chosen, and that is checked before indexing.
     */
    private var selectedCategory = -1
    private var sellingPrice: String? = null
    private var buyingPrice: String? = null
    private var stock = 0
    private var totalStock = 0
    private var shop_name: String? = null
    private var name: String? = null
    private var description: String? = null
    private var shareLink: TextView? = null
    private var current_stock = 0
    private var openingStock = 0
    private var featured = false
    private var l: GeoPoint? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulk_entry)



        firstLayout = findViewById(R.id.firstLayout)
        secondLayout = findViewById(R.id.secondLayout)
        // The first layout is shown by default and the second stays hidden.
        firstLayout.visibility = View.VISIBLE
        secondLayout.visibility = View.GONE

        progressBar = findViewById(R.id.activityProgressBar)
        emptyLog = findViewById(R.id.emptyLog)
        empty_log = findViewById(R.id.empty_log)
        emptyImg = findViewById(R.id.emptyImg)
        progressBar.visibility = View.GONE
        dataList = ArrayList()

        shopViewModel = ViewModelProvider(this).get(ShopViewModel::class.java)
        shopProduct = ShopProduct()
        mMyShopAccount = Shop()
        // With no signed-in user, uid is null and toString() gives the text "null", so the query
        // then matches documents whose shop_id is "null".
        shop_id = firebaseUser?.uid.toString()
        val productsReference = db.collection("Products")
        val task = productsReference.whereEqualTo("shop_id", shop_id).get()
        task.addOnSuccessListener { querySnapshot ->
            for (snapshot in querySnapshot) {
                // getLong returns null when the field is missing or not numeric. Values are kept
                // as strings, one entry per product that has a stock value.
                val existing_stock = snapshot.getLong("currentStock")
                if (existing_stock != null) {
                    existingStock.add(existing_stock.toString())
                    Timber.tag("existing").i("Existing Stock => %s", existingStock)
                }
                else Timber.tag("existing").i("Existing Stock is NULL")
            }
        }.addOnFailureListener {
            Timber.tag("existing").i("Existing Stock => Failure")
        }
        val myShopAccount = shopViewModel.getMyShopAccount(applicationContext)
        myShopAccount.observe(this, Observer {
            Timber.d("Shop arrived")
            // A shop without propertyGeoPoint is treated the same as no shop, and the activity
            // closes.
            if (it != null && it.propertyGeoPoint != null) {
                mMyShopAccount = it
                Timber.tag("yesShop").i("Shop data => %s", it.toString())
            } else {
                Timber.tag("noShop").e( "User has no account or account not creates")
                Toasty.error(applicationContext, "Please setup your shop account first", Toast.LENGTH_LONG).show()
                finish()
            }
        })

        progressDialog = ProgressDialog(this)

        prefManager = PrefManager(applicationContext)
        recViewData = findViewById(R.id.recViewData)
        firebaseDatabase = FirebaseDatabase.getInstance()
        dbRef = firebaseDatabase.getReference("Bulk")
        val fireStore = FirebaseFirestore.getInstance()

        buttonCategory = findViewById(R.id.buttonCategory)
        etLink = findViewById(R.id.etLink)
        loadProductCardView = findViewById(R.id.loadProductCardView)
        // Starts empty so showCategoriesList works before the categories LiveData first emits.
        // Until then the dialog lists no items.
        availableShopCategories = ArrayList()
        val categoriesLiveData = shopViewModel.getProductsCategories(CommonRepository())

        categoriesLiveData.observe(this, Observer { shopCategories ->
            availableShopCategories = shopCategories
        })

        if (shopProduct.category_name != null) buttonCategory.text = shopProduct.category_name

        buttonCategory.setOnClickListener { showCategoriesList() }

        loadProductCardView.setOnClickListener {
            clearInitial()
        }

    }


    fun clearInitial() {
        val productsReference = db.collection("Products")
        val task =
            productsReference.whereEqualTo("shop_id", firebaseUser?.uid).get()
        task.addOnSuccessListener { querySnapshot ->
            for (document in querySnapshot) {
                val prodId = document.id
                deleteInitialSetId.add(prodId)
                Timber.tag("docRef").i("ID-> %s", prodId)
                Timber.tag("docRef").i("ID-> %s", deleteInitialSetId)
            }
            Timber.tag("initID").i("InitialID-> %s", deleteInitialSetId)
            // This loops over every ID in deleteInitialSetId, not only the ones from this query.
            // The list is never cleared and clearInitialSM also adds to it, so IDs from earlier
            // calls are deleted again, possibly against the wrong collection.
            for (prodId in deleteInitialSetId) {
                val documentRef = productsReference.document(prodId)

                Timber.tag("docRef").i("Document Reference-> %s", documentRef)
                // Each ID gets its own batch holding a single delete, so documents are removed
                // independently and one failure doesn't roll back the others. The dialog is shown
                // inside the batch function, which runs before the commit, and the first batch to
                // finish dismisses it while later batches may still be pending.
                db.runBatch { batch ->
                    batch.delete(documentRef)
                    Timber.tag("docRef").i("Document Reference Deleted")
                    progressDialog.apply {
                        setTitle("Please wait")
                        setMessage("Deleting Products...")
                        setCanceledOnTouchOutside(false)
                        show()
                    }
                }.addOnCompleteListener {
                    Toast.makeText(
                        applicationContext,
                        "Products Cleared",
                        Toast.LENGTH_LONG
                    ).show()
                    removeProgressDialog()
                }
                    .addOnFailureListener {
                        Toast.makeText(
                            applicationContext,
                            "Something Happened\nOnFailureOne",
                            Toast.LENGTH_LONG
                        ).show()
                        removeProgressDialog()
                    }
            }
        }
            .addOnFailureListener { e ->
                Toast.makeText(
                    applicationContext,
                    "Something Happened\nOnFailureOne",
                    Toast.LENGTH_LONG
                ).show()
                removeProgressDialog()
                Timber.tag("docRef").i("Document Reference Failed-> %s", e.message)
            }
    }



    fun clearInitialSM() {
        val productsReference = db.collection("StockMovement")
        val task =
            productsReference.whereEqualTo("shopId", "ecY7eCiBhDfD8t2njVeo7LQ3reh2")
                .get()
        task.addOnSuccessListener { querySnapshot ->
            for (document in querySnapshot) {
                val prodId = document.id
                deleteInitialSetId.add(prodId)
                Timber.tag("docRef").i("ID-> %s", prodId)
                Timber.tag("docRef").i("ID-> %s", deleteInitialSetId)
            }
            Timber.tag("initID").i("InitialID-> %s", deleteInitialSetId)
            for (prodId in deleteInitialSetId) {
                val documentRef = productsReference.document(prodId)

                Timber.tag("docRef").i("Document Reference-> %s", documentRef)
                db.runBatch { batch ->
                    batch.delete(documentRef)
                    Timber.tag("docRef").i("Document Reference Deleted")
                    progressDialog.apply {
                        setTitle("Please wait")
                        setMessage("Updating Products To Server...")
                        setCanceledOnTouchOutside(false)
                        show()
                    }
                }.addOnCompleteListener {
                }
                    .addOnFailureListener {
                    }
            }
        }
            .addOnFailureListener { e ->
                Toast.makeText(
                    applicationContext,
                    e.message,
                    Toast.LENGTH_LONG
                ).show()
                Timber.tag("docRef").i("Document Reference Failed-> %s", e.message)
            }
    }




    private fun removeProgressDialog() {
        // Several listeners call this, and some may run after the dialog is already gone, so
        // dismiss only when it is showing.
        if(progressDialog.isShowing) progressDialog.dismiss()
    }
    fun showCategoriesList() {
        val charSequenceArrayList = ArrayList<CharSequence>()
        for (category in availableShopCategories) {
            charSequenceArrayList.add(category.name)
        }
        val charSequenceArray = charSequenceArrayList.toTypedArray()
        // Reset each time the dialog opens so a choice from a previous opening isn't applied when
        // the user taps Select without choosing.
        selectedCategory = -1
        MaterialAlertDialogBuilder(this)
            .setTitle("Select product category")
            .setPositiveButton(
                "Select"
            ) { _: DialogInterface?, _: Int ->
                if (selectedCategory == -1) Toasty.error(
                    applicationContext,
                    "No category is selected",
                    Toasty.LENGTH_LONG
                ).show() else {
                    // selectedCategory indexes the list the dialog items were built from. If the
                    // categories LiveData replaces the list while the dialog is open, the same
                    // index is read from the new list.
                    Timber.d(availableShopCategories[selectedCategory].toString())
                    productCategoryId = availableShopCategories[selectedCategory].category_id
                    productCategoryName = availableShopCategories[selectedCategory].name
                    buttonCategory.text = productCategoryName
                }
            }
            .setNegativeButton(
                "Cancel"
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setSingleChoiceItems(charSequenceArray, -1) {
                    _: DialogInterface?, which: Int -> selectedCategory = which
            }.show()
    }

    private fun showShareDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Share link")
        var clipboard: ClipboardManager
        // The position of each option must match the index handled in the when below.
        val options = arrayOf<CharSequence>("Copy link", "WhatsApp", "Gmail", "Send via SMS")
        builder.setItems(options) { _, which ->
            when (which) {
                0 -> {
                    clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(
                        "Google Sheet Link",
                        "https://docs.google.com/spreadsheets/d/{$fileId}/edit?usp=sharing"
                    )
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(applicationContext, "Link Copied", Toast.LENGTH_LONG).show()
                }
                1 -> {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://docs.google.com/spreadsheets/d/{$fileId}/edit?usp=sharing"
                    )
                    // setPackage limits the intent to that one app. If it isn't installed,
                    // startActivity throws ActivityNotFoundException.
                    shareIntent.setPackage("com.whatsapp")
                    startActivity(shareIntent)
                }
                2 -> {
                    val shareIntent2 = Intent(Intent.ACTION_SEND)
                    shareIntent2.type = "text/plain"
                    shareIntent2.putExtra(Intent.EXTRA_SUBJECT, "Google Sheet link")
                    shareIntent2.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://docs.google.com/spreadsheets/d/{$fileId}/edit?usp=sharing"
                    )
                    shareIntent2.setPackage("com.google.android.gm")
                    startActivity(shareIntent2)
                }
                3 -> {
                    // SENDTO with an empty "smsto:" leaves the recipient blank. The message text
                    // goes in the "sms_body" extra.
                    val smsIntent =
                        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                    smsIntent.putExtra(
                        "sms_body",
                        "Google Sheet link: https://docs.google.com/spreadsheets/d/{$fileId}/edit?usp=sharing"
                    )
                    startActivity(smsIntent)
                }
                else -> {}
            }
        }
        val shareDialog = builder.create()
        shareDialog.show()
    }


    override fun onBackPressed() {
        // super.onBackPressed already finishes this activity. The products screen is then started
        // explicitly so back always lands there, whatever launched this screen.
        super.onBackPressed()
        val backToProducts = Intent(applicationContext, ShopProductsActivity::class.java)
        startActivity(backToProducts)
        finish()
    }
}
