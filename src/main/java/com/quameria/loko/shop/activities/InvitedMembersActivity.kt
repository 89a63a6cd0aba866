package com.quameria.loko.shop.activities

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.quameria.loko.R
import com.quameria.loko.databinding.ActivityInvitedMembersBinding
import com.quameria.loko.models.Shop
import com.quameria.loko.models.UserInvitation
import com.quameria.loko.shop.adapters.InvitedMembersAdapter
import com.quameria.loko.shop.viewmodel.ShopViewModel
import com.quameria.loko.utils.Tools
import es.dmoral.toasty.Toasty
import timber.log.Timber

class InvitedMembersActivity : AppCompatActivity() {
    private lateinit var recViewInvitedUsers: RecyclerView
    private lateinit var imaAdapter: InvitedMembersAdapter
    private lateinit var shopViewModel: ShopViewModel

    //dialog
    private lateinit var binding: ActivityInvitedMembersBinding
    private lateinit var progressDialog: ProgressDialog

    //Shop Data
    private lateinit var mMyShopAccount: Shop

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitedMembersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Please wait")
        progressDialog.setMessage("Fetching Data...")
        // Outside taps do not dismiss the dialog. The invited-users observer dismisses it.
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()

        shopViewModel = ViewModelProvider(this).get(ShopViewModel::class.java)
        // This empty placeholder keeps employeeInvite from reading an uninitialised field if a row
        // is clicked before the shop arrives. Until then, shopId, name and phone hold the defaults
        // of Shop().
        mMyShopAccount = Shop()

        initToolbar()
        initComponent()
        getAllInvitedUsers()

        shopViewModel.getMyShopAccount(applicationContext).observe(this) { shop ->
            Timber.d("Shop arrived")
            // A shop without a geo point counts as not set up, and the screen closes.
            if (shop != null && shop.propertyGeoPoint != null) {
                mMyShopAccount = shop
                Timber.tag("yesShop").i("Shop data => %s", shop.toString())
            } else {
                Timber.tag("noShop").e("User has no account or account's not created")
                Toasty.error(
                    applicationContext,
                    "Please setup your shop account first",
                    Toast.LENGTH_LONG
                )
                    .show()
                finish()
            }
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Invited Members"
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        Tools.setSystemBarColor(this@InvitedMembersActivity)
    }

    private fun initComponent() {
        recViewInvitedUsers = binding.recViewInvitedUsers
        recViewInvitedUsers.layoutManager =
            LinearLayoutManager(this@InvitedMembersActivity)
        recViewInvitedUsers.setHasFixedSize(true)
        // Nested scrolling is disabled so the list scrolls with its parent instead of on its own.
        recViewInvitedUsers.isNestedScrollingEnabled = false

    }

    /**
     * Gets all shopkeepers who are already invited and their status of approval
     */
    private fun getAllInvitedUsers() {
        // Every branch ends with the dialog dismissed. The non-empty branch dismisses it inside
        // setupAdapterByName.
        shopViewModel.allInvitedUsers.observe(this) { userInvitations ->
            if (userInvitations != null) {
                if (userInvitations.isNotEmpty()) {
                    setupAdapterByName(userInvitations)
                    binding.pgTitle.visibility = View.VISIBLE
                    binding.pgEmptyList.visibility = View.GONE
                } else {
                    removeProgressDialog()
                    binding.pgTitle.visibility = View.GONE
                    binding.pgEmptyList.visibility = View.VISIBLE
                }
            } else {
                removeProgressDialog()
                binding.pgTitle.visibility = View.GONE
                binding.pgEmptyList.visibility = View.VISIBLE
            }

        }

    }

    /**
     * Setup Adapter To List
     */
    private fun setupAdapterByName(userInvitations: List<UserInvitation>) {
        // Each emission builds a new adapter, and the click listener below is registered again on
        // it.
        imaAdapter = InvitedMembersAdapter(this, userInvitations)
        recViewInvitedUsers.adapter = imaAdapter
        //make changes to status of approvals
        imaAdapter.setOnItemClickListener { _, obj, pos ->
            // -2 is the initial invite
            if (obj.status_approval == -2) {
                employeeInvite()
                // The status change is requested right away and does not wait for the link to be
                // built or shared. A failed link still moves the status to -1.
                changeStatusApproval(obj, pos, -1)
            } else if (obj.status_approval == -1) {
                changeStatusApproval(obj, pos, 0)
            } else if (obj.status_approval == 0) {
                changeStatusApproval(obj, pos, 1)
            } else if (obj.status_approval == 1) {
                changeStatusApproval(obj, pos, -1)
            }

        }

        // The dialog is dismissed only once the adapter is attached, so it stays up until the list
        // can be shown.
        removeProgressDialog()
    }

    /**
     * Change Status of invited users, status from -1 to 0 to 1
     *
     * @param obj object of type UserInvitation
     * @param position position of the object in the list
     * @param statusApproval new status of approval that will replace the old one
     */
    private fun changeStatusApproval(obj: UserInvitation, position: Int, statusApproval: Int) {
        val task = shopViewModel.changeStatusApproval(obj, statusApproval)
            // show error on failure
            .addOnFailureListener { e: Exception ->
                val message: String = e.message!!
                Toasty.error(applicationContext, message).show()
            }
            // on success update adapter
            .addOnSuccessListener {
                // The local copy and the row change only after the store accepts the change, so a
                // failure leaves the list showing the old status.
                obj.status_approval = statusApproval
                imaAdapter.updateItem(obj, position)
            }

    }

    /**
     * Remove Progress Dialog From List
     */
    private fun removeProgressDialog() {
        //polish and stop displaying progress after populating the list
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }


    /**
     * Allows employee to be invited to the shop account.
     */
    private fun employeeInvite() {
        var shortLink: Uri? = null
        val dynamicLinks = FirebaseDynamicLinks.getInstance()

        val builder = Uri.parse("https://play.google.com/store/apps/details").buildUpon()
            // pass the id of the app on the playstore
            .appendQueryParameter("id", "com.example.shopapp")

        // pass the shop id we want the employees to join
        val deeplink = builder.appendQueryParameter("shopId", mMyShopAccount.shopId)
            .build()


        dynamicLinks.createDynamicLink()
            .setLink(deeplink)
            .setDomainUriPrefix("https://invites.example")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder().build()
            )
            .buildShortDynamicLink()
            .addOnCompleteListener {
                // If the short link fails, it is only logged and no share sheet opens.
                if (it.isSuccessful) {

                    // assign short link to pass through intent
                    shortLink = it.result.shortLink!!

                    Timber.tag("dynamicLink").i("Dynamic Link Found %s ", shortLink )
                    //create intent to share the link
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"

                        // set shop name and phone number
                        val name = mMyShopAccount.name
                        val phone = mMyShopAccount.phone

                        putExtra(
                            Intent.EXTRA_TEXT,
                            "This link is an invite to $name team.\n" +
                                    "After installing LOKO app, click on sell - verify number - join shop - then enter $phone to join, this will replace any shop you may have created on the current phone.\n$shortLink"
                        )
                    }
                    // This check skips the chooser when no installed app handles text/plain,
                    // instead of letting startActivity throw.
                    if (shareIntent.resolveActivity(packageManager) != null) {
                        startActivity(Intent.createChooser(shareIntent, "Share Via..."))
                    }
                } else Timber.tag("dynamicException").e(it.exception)

            }
        // This runs before the link callback above, because buildShortDynamicLink completes
        // asynchronously.
        Timber.tag("shopName").i("Shop Name:-> %s", mMyShopAccount.name)
        Timber.tag("shopName").i("Shop Id:-> %s", mMyShopAccount.shopId)

    }
}
