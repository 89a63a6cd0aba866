package com.quameria.loko

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.quameria.loko.shop.activities.BulkEntry

class IntroInstructions: AppCompatActivity(){
    private lateinit var getStartedBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_intro_instructions)

        getStartedBtn = findViewById<Button>(R.id.getStartedBtn)
        getStartedBtn.setOnClickListener{
            startActivity(Intent(applicationContext, BulkEntry::class.java))
            // Closing this screen means Back from BulkEntry leaves the app instead of returning to
            // the instructions.
            finish()
        }
    }
}
