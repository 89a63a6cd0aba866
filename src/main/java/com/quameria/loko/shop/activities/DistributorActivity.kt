package com.quameria.loko.shop.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.quameria.loko.R
import com.quameria.loko.databinding.ActivityDistributorBinding
import com.quameria.loko.shop.fragments.MainDistributorFragment
import timber.log.Timber

class DistributorActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDistributorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDistributorBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)


        //create its instance
        val fragment: Fragment = MainDistributorFragment()
        // The simple class name serves as both the fragment tag and the activity title, so
        // renaming the class changes both.
        val fragClassName = MainDistributorFragment::class.java.simpleName

        //call fragment method in the frame layout
        if (savedInstanceState == null) callFragment(fragment, fragClassName) else title = fragClassName


    }

    private fun callFragment(fragment: Fragment, fragmentTitle: String) {
        try {
            //show the fragment in the activity's frame layout and use its tag as the title
            val transaction = supportFragmentManager.beginTransaction()
            // replace removes whatever fragment is already in mainDistFrameLayout. commit is
            // asynchronous, so the fragment attaches after this method returns.
            transaction.replace(R.id.mainDistFrameLayout, fragment, fragmentTitle).commit()
            title = fragmentTitle
        }catch (e: AssertionError){
            Timber.e(e)
        }
    }

}
