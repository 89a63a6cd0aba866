package com.quameria.loko.shop.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quameria.loko.R
import com.quameria.loko.databinding.ActivitySellBinding
import com.quameria.loko.shop.fragments.SellFragment
import com.quameria.loko.user.activities.HomeActivity
import com.quameria.loko.user.fragments.CartOrdersFragment
import com.quameria.loko.user.fragments.MyAccountFragment
import timber.log.Timber

class SellActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySellBinding
    private lateinit var bottomNavigationView : BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySellBinding.inflate(layoutInflater)
        setContentView(binding.root)

        callFragment(SellFragment(), SellFragment::class.java.simpleName)

        bottomNavigationView = binding.bottomNavigationView
        // Set before the listener is attached, so no callback fires and SellFragment is not loaded
        // a second time.
        bottomNavigationView.selectedItemId = R.id.menu_item_sell
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId){
                R.id.menu_item_account ->{
                    callFragment(MyAccountFragment(), MyAccountFragment::class.java.simpleName)
                }
                R.id.menu_item_cart_orders ->{
                    // The tag doubles as the activity title, so this shows "Orders".
                    callFragment(CartOrdersFragment(), "Orders")
                }
                R.id.menu_item_home ->{
                    // This activity stays on the stack under HomeActivity.
                    val callHomeFrag = Intent(applicationContext, HomeActivity::class.java)
                    startActivity(callHomeFrag)
                }
                R.id.menu_item_sell -> {
                    callFragment(SellFragment(), SellFragment::class.java.simpleName)
                }
            }

            // Returning true marks the tapped item as selected, including Home, even though Home
            // opens another activity.
            true
        }

    }

    //used to call different fragments
    private fun callFragment(fragment: Fragment, fragmentTag: String) {

        try {
            //get the current fragment manager to call the fragment
            val fragmentManager = supportFragmentManager
            //Begin fragment transaction
            val fragmentTransaction = fragmentManager.beginTransaction()
            // Replace drops the previous fragment and nothing is added to the back stack, so Back
            // never steps between tabs.
            fragmentTransaction.replace(R.id.mainFrameLayout, fragment, fragmentTag).commit()
            title = fragmentTag //the title of the activity will be same as the fragment tag
        } catch (assertionError: AssertionError) {
            Timber.e(assertionError)
        }

    }

    /**
     * super is not called, so Back always asks first. "Yes" opens the launcher home screen, which
     * only sends the task to the background.
     */
    override fun onBackPressed() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Confirm!").setMessage("Do you wish to exit the application?")
            .setPositiveButton("Yes"){dialogue, which ->
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                // Required when a home intent is started this way so the launcher runs in its own
                // task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                dialogue.dismiss()
            }
            .setNegativeButton("No"){dialogue, which ->
                dialogue.dismiss()
            }.show()
    }
}
