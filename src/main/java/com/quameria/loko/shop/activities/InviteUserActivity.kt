package com.quameria.loko.shop.activities

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.quameria.loko.R
import com.quameria.loko.databinding.ActivityInviteUserBinding
import com.quameria.loko.models.UserInvitation
import com.quameria.loko.utils.Tools
import es.dmoral.toasty.Toasty
import timber.log.Timber

class InviteUserActivity : AppCompatActivity() {
    private var checkBoxOption = false
    /**
     * This gates saving. It becomes true once either box is checked and stays true even if that
     * box is later unchecked.
     */
    private var checkBoxOptionSelected = false
    private lateinit var db: FirebaseFirestore
    private lateinit var firebaseUser: FirebaseUser
    private lateinit var binding: ActivityInviteUserBinding
    private lateinit var userInvitation: UserInvitation
    private lateinit var shopIdRef: DocumentReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteUserBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)


        initToolbar()
        userInvitation = UserInvitation()

        db = FirebaseFirestore.getInstance()
        // A signed-in user is required; with none, the !! throws while the screen opens.
        firebaseUser = FirebaseAuth.getInstance().currentUser!!
        // A document() call with no path only generates a random ID locally and writes nothing.
        // That ID becomes both the invitation document ID and inv_uid. Repeated Proceed taps in
        // one screen instance therefore overwrite the same invitation.
        shopIdRef = db.collection("Shops").document()

        binding.btnProceed.setOnClickListener {
            getProvidedDetails()
        }
    }


    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        this@InviteUserActivity.supportActionBar!!.title = "Employees Invitation Form"
        this@InviteUserActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        Tools.setSystemBarColor(this)

    }

    private fun getProvidedDetails(){

        val fullName = binding.inputLayoutFullName.editText!!.text.toString().trim()
        // Fields are checked in order, and the first empty one shows its error and stops, so later
        // fields keep their previous error state.
        if (TextUtils.isEmpty(fullName)){
            binding.inputLayoutFullName.error = "Enter Full Name"
            return
        }else {
            binding.inputLayoutFullName.isErrorEnabled = false
            userInvitation.setFullName(fullName)
        }


        val phoneNumber = binding.inputLayoutPhone.editText!!.text.toString().trim()
        if (TextUtils.isEmpty(phoneNumber)){
            binding.inputLayoutPhone.error = "Enter Phone Number"
            return
        }else{
            binding.inputLayoutPhone.isErrorEnabled = false
            userInvitation.setPhoneNumber(phoneNumber)
        }

        userInvitation.setStatus_approval(-2)
        userInvitation.inv_uid = shopIdRef.id


        // Details are copied into userInvitation before this check. Picking an option and tapping
        // again therefore saves the current text.
        if (checkBoxOptionSelected){
            saveUserDetails()
        }else{
            Toast.makeText(applicationContext, "Please select invite option", Toast.LENGTH_LONG).show()
        }
    }

    fun onCheckBoxClicked(view: View) {
        // Is the view now checked?
        var checked = (view as CheckBox).isChecked
        when(view.id){
            // Checking a box makes its choice; unchecking one leaves the choice to the box still
            // checked, if any.
            R.id.checkboxAdmin -> if(checked) {
                checkBoxOption = false
                checkBoxOptionSelected = true
                userInvitation.setAdmin(true)
            } else {
                checkBoxOptionSelected = binding.checkboxUser.isChecked
                userInvitation.setAdmin(false)
            }

            R.id.checkboxUser -> if(checked){
                checkBoxOption = true
                checkBoxOptionSelected = true
                userInvitation.setAdmin(false)
            } else {
                checkBoxOptionSelected = binding.checkboxAdmin.isChecked
                userInvitation.setAdmin(binding.checkboxAdmin.isChecked)
            }

        }
    }

    private fun saveUserDetails() {
        // The invitation is filed under the current user's uid as the shop document. Merge keeps
        // existing fields that userInvitation does not set.
        db.collection("Shops").document(firebaseUser.uid).collection("UserInvitation")
            .document(shopIdRef.id)
            .set(userInvitation, SetOptions.merge())
            .addOnSuccessListener {

                //go to the next activity containing list of what you have added to the activity
                val intoListIntent = Intent(
                    applicationContext,
                    InvitedMembersActivity::class.java
                )
                // This form stays on the stack, so Back from the list returns here.
                startActivity(intoListIntent)


            }.addOnFailureListener { e ->
                Timber.e(e)
                Toasty.error(this, e.message!!, Toast.LENGTH_SHORT).show()
            }

    }
}
