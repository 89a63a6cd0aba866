package com.quameria.loko.shop.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.quameria.loko.R
import es.dmoral.toasty.Toasty

class ShopOptions : AppCompatActivity() {

    private lateinit var btnProceedShop: Button
    private lateinit var createShopLayout: RelativeLayout
    private lateinit var proceedShopLayout: RelativeLayout
    /**
     * Request codes tell the two child results apart in onActivityResult.
     */
    private val CREATE_ACCOUNT = 25
    private val JOIN_ACCOUNT = 30

    /**
     * Read once when the activity is built. If nobody is signed in, the uid extra sent to
     * ShopAccountActivity is null.
     */
    private val firebaseUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_options)

        val createShopCard = findViewById<CardView>(R.id.createShopCard)
        val joinShopCard = findViewById<CardView>(R.id.joinShopCard)
        createShopLayout = findViewById(R.id.createShopLayout)
        proceedShopLayout = findViewById(R.id.proceedShopLayout)
        // Stays hidden until a create or join returns RESULT_OK.
        proceedShopLayout.visibility = RelativeLayout.GONE

        btnProceedShop = findViewById(R.id.btnProceedShop)

        //the user clicks on proceed shop item:
        btnProceedShop.setOnClickListener {
            //open the sell activity
            val callSellFrag = Intent(applicationContext, SellActivity::class.java)
            startActivity(callSellFrag)
        }

        //create a shop account
        createShopCard.setOnClickListener {
            openAccountActivity()
        }
        //join shop account
        joinShopCard.setOnClickListener {
            val joinIntent = Intent(applicationContext, JoinShopActivity::class.java)
            startActivityForResult(joinIntent, JOIN_ACCOUNT)
        }

    }

    private fun openAccountActivity() {
        val accountIntent = Intent(applicationContext, ShopAccountActivity::class.java)
        accountIntent.putExtra("firebaseUserId", firebaseUser?.uid)

        startActivityForResult(accountIntent, CREATE_ACCOUNT)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both branches react the same way. RESULT_CANCELED also arrives when the child closes
        // without setting a result, for example when the user backs out, so that case shows the
        // error toast too. Any other result code is ignored.
        if (requestCode == CREATE_ACCOUNT) when (resultCode) {
            RESULT_OK -> {
                createShopLayout.visibility = RelativeLayout.GONE
                proceedShopLayout.visibility = RelativeLayout.VISIBLE
            }
            RESULT_CANCELED -> Toasty.error(applicationContext, "Error Occurred Somewhere", Toast.LENGTH_LONG, true).show()
        } else if (requestCode == JOIN_ACCOUNT){
            when (resultCode){
                RESULT_OK ->{
                    createShopLayout.visibility = RelativeLayout.GONE
                    proceedShopLayout.visibility = RelativeLayout.VISIBLE
                }
                RESULT_CANCELED -> Toasty.error(applicationContext, "Error Occurred Somewhere", Toast.LENGTH_LONG, true).show()
            }
        }
    }

}
