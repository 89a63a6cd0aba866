/*
 * Lets the signed-in user join a shop by typing the shop's phone number, after the shop's admin
 * has invited that user. The button handler turns the input into local form and calls
 * joinShopByPhoneNumber. That method chains Firestore reads and writes through nested callbacks:
 * it finds shops by phone, reads each shop's UserInvitation subcollection, marks the user's first
 * usable invitation as approved, stores the shopId locally and in the user's FCM record, and then
 * opens SellActivity. One ProgressDialog is shown when the search starts and is closed through
 * removeProgressDialog as each outcome arrives; createNotification builds an approval notification
 * that opens InvitedMembersActivity.
 */
package com.quameria.loko.shop.activities

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.quameria.loko.R
import com.quameria.loko.shop.viewmodel.ShopViewModel
import com.quameria.loko.utils.PrefManager
import es.dmoral.toasty.Toasty
import timber.log.Timber

class JoinShopActivity : AppCompatActivity() {
    /**
     * These three fields are set only inside the invitation loop, so reading them before an
     * invitation is found throws UninitializedPropertyAccessException, and each processed
     * invitation overwrites them.
     */
    lateinit var fullName: String
    lateinit var phoneNumber: String
    lateinit var inv_uid: String
    lateinit var db: FirebaseFirestore

    //viewModel
    private lateinit var shopViewModel: ShopViewModel

    //Button
    private lateinit var btnJoinShop: Button

    //FirebaseUser
    lateinit var firebaseUser: FirebaseUser

    //progressDialog
    private lateinit var progressDialog: ProgressDialog

    /**
     * Needs a signed-in user, because the `!!` on currentUser throws if nobody is signed in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_shop)

        shopViewModel = ViewModelProvider(this).get(ShopViewModel::class.java)

        //Initialize FirebaseFirestore
        db = FirebaseFirestore.getInstance()

        //init progressDialog
        progressDialog = ProgressDialog(this)

        //init firebaseUser
        firebaseUser = FirebaseAuth.getInstance().currentUser!!

        //init inputLayout
        val inputLayoutShopPhone: TextInputLayout = findViewById(R.id.inputLayoutShopPhone)

        //Init Button
        btnJoinShop = findViewById(R.id.btnJoinShop)

        btnJoinShop.setOnClickListener {
            // Trims the input and swaps "+254" for "0", so "+254712345678" becomes "0712345678"
            // and the search uses the same local form as the invitation check.
            val shopPhoneNumber: String =
                inputLayoutShopPhone.editText!!.text.toString().trim()
                    .replace("+254", "0")

            // Input of spaces only trims to "", which shows the error and sends no query.
            if (TextUtils.isEmpty(shopPhoneNumber)) {
                inputLayoutShopPhone.error = "Enter Shop's Phone Number"
            } else {
                // Clears an error left by an earlier empty attempt before the search starts.
                inputLayoutShopPhone.isErrorEnabled = false
                joinShopByPhoneNumber(shopPhoneNumber)
            }
        }


    }

    /**
     * Chains three async steps, each started from the previous one's success listener: the shop
     * lookup, the invitation read, then the invitation and FCM updates. The method itself returns
     * at once.
     */
    private fun joinShopByPhoneNumber(shopPhoneNumber: String) {
        progressDialog.setTitle("Please wait")
        progressDialog.setMessage("Searching Phone Number Match...")
        progressDialog.show()

        // whereEqualTo is an exact string match, so a shop whose phone is stored as "+254..." is
        // not found by the "0..." form.
        db.collection("Shops")
            .whereEqualTo("phone", shopPhoneNumber)
            .get()
            .addOnSuccessListener { queryDocumentSnapshots ->
                if (queryDocumentSnapshots.isEmpty) {
                    // No shop has this phone, so the chain stops here.
                    removeProgressDialog()
                    Toasty.info(applicationContext, "Shop's Phone Number Does Not Exist", Toast.LENGTH_LONG).show()

                } else {
                    //Guarantees query which finds shopName under this shopPhoneNumber
                    for (snapshot in queryDocumentSnapshots) {
                        // Each shop whose phone matches runs its own invitation lookup, so two
                        // shops sharing one number start two independent chains.
                        val snapshotList = queryDocumentSnapshots.documents
                        val documentSnapshot = snapshot

                        //get shopId and name from Shops Collection
                        val shopId = documentSnapshot.getString("shopId")
                        val shopName = documentSnapshot.getString("name")

                        //log shopId and Name under this particular shopPhoneNumber
                        Timber.tag("joinShopDetails").i(shopId)
                        // Timber.i is given shopName, which may be null when the shop has no name
                        // field.
                        Timber.tag("joinShopDetails").i(shopName)

                        //guarantees a shopId exist linked to this phoneNumber
                        if (shopId != null){
                            //retrieve usersFullName and phoneNumber from UserInvitation Collection
                            val collectionReference = db.collection("Shops").document(shopId).collection("UserInvitation")
                            // Reads the whole UserInvitation subcollection and filters it on the
                            // device, not in the query.
                            collectionReference.get()
                                .addOnSuccessListener { document ->
                                    //only an invitation made out to the signed-in user's phone number and let
                                    //through by the shop's admin (status_approval 0 or 1; -2 and -1 are not) is taken up
                                    val userPhone = firebaseUser.phoneNumber?.replace("+254", "0")
                                    // Both phones are normalised before comparing: an invitation
                                    // with "+254700111222" and status_approval 1 matches a user
                                    // whose phone is "+254700111222", while status -1 is dropped.
                                    // If the user has no phone number, userPhone is null and
                                    // nothing matches. A matching document with no status_approval
                                    // makes `!!` throw.
                                    val invitations = document.filter {
                                        it.getString("phoneNumber")?.replace("+254", "0")?.equals(userPhone) == true && it.getLong("status_approval")!! >= 0
                                    }
                                    // An empty list means no invitation here is for this user, or
                                    // all of them have a negative status.
                                    if (invitations.isNotEmpty()){

                                        //Loop the user's invitations
                                        for (docSnapshot in invitations){
                                            //get fullName and phoneNumber of the invited user
                                            fullName = docSnapshot.getString("fullName").toString()
                                            // For a missing field, toString on the null String?
                                            // gives the text "null", not a Kotlin null.
                                            phoneNumber = docSnapshot.getString("phoneNumber").toString()

                                            //get statusAproval distributed by shop's admin
                                            val statusApproval = docSnapshot.getLong("status_approval")!!.toInt()

                                            //get uid to invitation collection to update status_approval to 1
                                            inv_uid = docSnapshot.getString("inv_uid").toString()

                                            Timber.tag("usersStatusApproval").i("${fullName} has a status approval of ${statusApproval}")
                                            Timber.tag("usersFullName").i(fullName)
                                            Timber.tag("usersPhoneNumber").i(phoneNumber)

                                            if (firebaseUser.uid != null && phoneNumber != null) {
                                                // The shopId is saved before the update is
                                                // confirmed, so it stays saved even if the write
                                                // below fails.
                                                val prefManager = PrefManager(applicationContext)

                                                //save shopId to sharedPreference
                                                prefManager.setShopIdValue(shopId)

                                                //update statusApproval to 1 in UserInvitation
                                                val firestoreData: MutableMap<String, Any> =
                                                    HashMap()
                                                // The approval written is 1, together with the
                                                // joining user's uid and a server-set time.
                                                firestoreData["status_approval"] = 1
                                                firestoreData["inv_firebase_uid"] =
                                                    FirebaseAuth.getInstance().currentUser!!.uid
                                                firestoreData["updated_at"] = FieldValue.serverTimestamp()
                                                val invitationReference = db.collection("Shops").document(shopId).collection("UserInvitation")
                                                // The update runs in the background. The FCM write
                                                // below starts right away and does not wait for this
                                                // result.
                                                invitationReference.document(inv_uid).update(firestoreData)
                                                    .addOnFailureListener { e ->
                                                        removeProgressDialog()
                                                        Toasty.error(applicationContext, e.message!!).show()
                                                    }
                                                    .addOnSuccessListener {
                                                        removeProgressDialog()

                                                        Toasty.success(applicationContext, "Phone Number Verified Successfully", Toast.LENGTH_LONG).show()
                                                        // Tells a caller that started this activity for a
                                                        // result that the join succeeded.
                                                        setResult(RESULT_OK)

                                                        // The dialog belongs to this activity, while
                                                        // SellActivity is started right after it and comes
                                                        // on top.
                                                        MaterialAlertDialogBuilder(this)
                                                            .setTitle("Join Shop")
                                                            .setMessage("User Approved. Welcome To $shopName.")
                                                            .setNegativeButton("Cancel") { dialog, which ->
                                                                dialog.dismiss()
                                                            }
                                                            .show()

                                                        //Start SellActivity
                                                        val callSellFrag = Intent(applicationContext, SellActivity::class.java)
                                                        startActivity(callSellFrag)
                                                    }

                                                //save the linked shopId to the users record in FCM
                                                val fcmSaveShopId: MutableMap<String, Any> =
                                                    HashMap()
                                                // The same shopId is also written to the FCM
                                                // document named by the user's uid.
                                                fcmSaveShopId["shop_id"] = shopId

                                                // update fails when that FCM document doesn't exist
                                                // yet. The failure is only logged and doesn't stop
                                                // the join.
                                                db.collection("FCM").document(FirebaseAuth.getInstance().currentUser!!.uid)
                                                    .update(fcmSaveShopId)
                                                    .addOnSuccessListener {
                                                        Timber.d("saveFCMKey ->> onSuccess")
                                                    }
                                                    .addOnFailureListener { e ->
                                                        Timber.e(e, "saveFCMKey ->> onFailure")
                                                    }
                                                // Stops after the first usable invitation, so only
                                                // one invitation per shop is updated.
                                                break
                                            }

                                        }
                                    }else{
                                        //if no invitation is the user's
                                        removeProgressDialog()
                                        // Shown once for each matching shop in which the user has
                                        // no usable invitation.
                                        MaterialAlertDialogBuilder(this)
                                            .setTitle("Join Shop")
                                            .setMessage("Sorry, You are not invited to join this shop")
                                            .setNegativeButton("Cancel") { dialog, which ->
                                                dialog.dismiss()
                                            }
                                            .show()

                                        //no invitation for this user. Log out reason why
                                        Timber.tag("usersFullName").i("fullNameEmpty")
                                        // Logs fixed marker texts only; no invitation fields are
                                        // read on this path.
                                        Timber.tag("usersFullName").i("phoneNumberEmpty")
                                    }

                                }
                                .addOnFailureListener { e ->
                                    Timber.tag("usersFullName").e(e)
                                    // A failed invitation read closes the dialog and reports a
                                    // network error.
                                    removeProgressDialog()
                                    Toasty.error(applicationContext, "Internet Error Occurred", Toast.LENGTH_LONG).show()
                                }

                            }
                        else{
                            // The shop document matched the phone but has no shopId field, so its
                            // invitations cannot be found.
                            removeProgressDialog()
                            Toasty.info(applicationContext, "No Shop Registered Under This Provided Phone Number", Toast.LENGTH_LONG).show()
                        }


                    }
                }
            }
            .addOnFailureListener { e ->
                Timber.e(e)
                // The shop query itself failed, so nothing has been written.
                removeProgressDialog()
                Toasty.error(applicationContext, "Internet Error Occurred", Toast.LENGTH_LONG).show()
            }
    }


    /**
     * Posts a high-priority approval notification. Tapping it opens InvitedMembersActivity, and
     * tapping also removes it because of setAutoCancel.
     */
    private fun createNotification() {
        //Creates notification once user is verified to join a shop.
        val CHANNEL_ID = "my_notification_channel_id_00100"

        //build notification
        val mNotificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. On older versions the builder's priority
        // and vibration settings are used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var mChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID)
            // The channel is created only once. Android keeps a channel's settings after it is
            // created, so changing the values below has no effect on devices that already have it.
            if (mChannel == null) {
                mChannel = NotificationChannel(
                    CHANNEL_ID,
                    "Invitation",
                    NotificationManager.IMPORTANCE_HIGH
                )
                mChannel.description =
                    "This Notification appears after the shop's owner approves the invited user to LOKO App."
                mChannel.enableVibration(true)
                // The pattern alternates wait and vibrate times in milliseconds: wait 100, vibrate
                // 1000, pause 200, vibrate 100.
                mChannel.vibrationPattern = longArrayOf(100, 1000, 200, 100)
                mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }

        //init intent to start InvitedMembersActivity
        val notificationIntent = Intent(this, InvitedMembersActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an InvitedMembersActivity already on the stack and
        // delivers the intent to it, instead of stacking a new copy.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        //activity shall be called if user clicks notifications
        val joinShopIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, 0)

        //create and build notification
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.lokologo)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.drawable.lokologo
                )
            )
            .setContentTitle("Shop Approval")
            .setContentText("One of your employees has joined your shop.")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf(100, 1000, 200, 100))
            .setAutoCancel(true)
            .setTicker("Shop Approval")
        // Connects the tap action to the PendingIntent built from notificationIntent.
        builder.setContentIntent(joinShopIntent)
        val notificationManagerCompat =
            NotificationManagerCompat.from(applicationContext)
        // The fixed id 1 means each new post replaces the previous notification instead of adding
        // another one.
        notificationManagerCompat.notify(1, builder.build())



        // Closes a progress dialog that is still open after the notification is posted.
        removeProgressDialog()
    }

    /**
     * Checks isShowing first, so calling it when the dialog is already closed does nothing.
     */
    fun removeProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
