package com.quameria.loko.shop.activities

import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quameria.loko.R
import com.quameria.loko.models.Expense
import com.quameria.loko.shop.adapters.ExpenseHeadsAdapter
import com.quameria.loko.shop.viewmodel.ExpensesViewModel
import com.quameria.loko.shop.viewmodel.ShopViewModel
import com.quameria.loko.utils.DateUtils
import com.quameria.loko.utils.PrefManager
import com.quameria.loko.utils.Tools
import com.quameria.loko.utils.Utils
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import timber.log.Timber

class IncomeStatement : AppCompatActivity() {

    private val db = FirebaseFirestore.getInstance()
    private val firebaseUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
    private lateinit var cogs_total: TextView
    private lateinit var cogs_value: TextView
    private lateinit var dateEnd: Date
    private lateinit var dateStart: Date
    private lateinit var expensesViewModel: ExpensesViewModel
    private var expensesLiveData: LiveData<*>? = null
    private var grossProfit: Double = 0.0
    private var grossRevenue: Double = 0.0
    private lateinit var gross_profit: TextView
    private lateinit var gross_revenue: TextView
    private lateinit var mAdapter: ExpenseHeadsAdapter
    private lateinit var net_profit: TextView
    private lateinit var order_revenue: TextView
    private lateinit var pos_rev: TextView

    private lateinit var progressDialog: ProgressDialog
    private lateinit var recViewIncomeData: RecyclerView
    private lateinit var selectDateButton: Button
    private lateinit var shopViewModel: ShopViewModel

    private lateinit var shop_id: String
    private lateinit var syncData: Button
    private lateinit var totalCOGS: String
    /**
     * These two fields are never read here; the figures come from PrefManager instead.
     */
    private var totalCogsRevenue: Int = 0
    private var totalSalesRevenue: Int = 0
    private lateinit var tvEmptyExpenses: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_income_statement)
        shopViewModel = ViewModelProvider(this).get(
                ShopViewModel::class.java
        )
        expensesViewModel = ViewModelProvider(this).get(
                ExpensesViewModel::class.java
        )
        // With no signed-in user, this becomes the text "null".
        shop_id = firebaseUser?.uid.toString()
        progressDialog = ProgressDialog(this)
        recViewIncomeData = findViewById(R.id.recViewIncomeData)
        tvEmptyExpenses = findViewById(R.id.tvEmptyExpenses)
        pos_rev = findViewById(R.id.pos_rev)
        order_revenue = findViewById(R.id.order_revenue)
        gross_revenue = findViewById(R.id.gross_revenue)
        selectDateButton = findViewById(R.id.selectDateButton)
        cogs_value = findViewById(R.id.cogs_value)
        cogs_total = findViewById(R.id.cogs_total)
        gross_profit = findViewById(R.id.gross_profit)
        net_profit = findViewById(R.id.net_profit)
        selectDateButton.setOnClickListener { selectDate() }
        // dateStart and dateEnd are lateinit and are read by loadIncomeStatement, so this must run
        // first.
        getDates()
        loadIncomeStatement()
        initToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.pnl_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_stock_report -> {
                startActivity(Intent(applicationContext, StockPNLRecordsActivity::class.java))
            }
            else -> Toast.makeText(applicationContext, item.title, Toast.LENGTH_SHORT).show()
        }
        // Handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Profit & Loss"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        Tools.setSystemBarColor(this)
    }

    private fun getDates() {
        val cStart = Calendar.getInstance()
        Timber.d("C START 1 ==> %s", cStart.time)
        cStart[Calendar.HOUR_OF_DAY] = 0
        cStart[Calendar.MINUTE] = 0
        cStart[Calendar.SECOND] = 0
        cStart[Calendar.MILLISECOND] = 0
        Timber.d("C START 2 ==> %s", cStart.time)
        dateStart = cStart.time
        // The default range is today in the device zone, from local midnight up to the next local
        // midnight, with the end exclusive.
        cStart.add(Calendar.DATE, 1)
        Timber.d("C START 3 ==> %s", cStart.time)
        dateEnd = cStart.time
    }

    private fun selectDate() {
        val cEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val cStart = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Calendar months are zero-based, so 6 is the seventh month. This sets the earliest
        // selectable day, and cEnd, still "now", sets the latest.
        cStart[2020, 6] = 24
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        val c = CalendarConstraints.Builder()
        c.setEnd(cEnd.timeInMillis)
        c.setStart(cStart.timeInMillis)
        builder.setCalendarConstraints(c.build())
        val picker = builder.build()
        picker.show(supportFragmentManager, picker.toString())
        // The picker returns UTC-midnight millis for both ends.
        picker.addOnPositiveButtonClickListener { selection ->
            dateStart = Date(selection.first!!)
            dateEnd = Date(selection.second!!)
            Timber.d("dateStart =>> %s", dateStart.toString())
            Timber.d("dateEnd =>> %s", dateEnd.toString())
            cEnd.time = dateEnd
            // The end moves one day forward so the whole last picked day is covered. Picking the
            // 1st to the 3rd labels the range up to the 4th.
            cEnd.add(Calendar.DATE, 1)
            dateEnd = cEnd.time
            // Date.toString() uses the device zone, so a UTC-midnight pick prints as 03:00:00 in a
            // UTC+3 zone; these replacements drop that time-and-zone text. In other zones the
            // string stays unchanged.
            val startDateFormatted = dateStart.toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ")
            val endDateFormatted = dateEnd.toString().replace(" 03:00:00 GMT+03:00 ", ", ").replace(" 03:00:00 EAT ", ", ")
            selectDateButton.text = "$startDateFormatted - $endDateFormatted"
            // The query runs from local midnight of the 1st up to local midnight of the 4th.
            dateStart = DateUtils.localMidnight(selection.first!!, 0)
            dateEnd = DateUtils.localMidnight(selection.second!!, 1)
            loadIncomeStatement()
        }
    }


    private fun loadIncomeStatement() {
        progressDialog.setTitle("Please wait")
        progressDialog.setMessage("Calculating Figures...")
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
        Timber.tag("selectedDate").d("$dateStart - $dateEnd")
        shopViewModel.getMyIncomeStatementDetailsByDate(applicationContext, dateStart, dateEnd).observe(this) { incomeStatement ->
            getAllExpenses()
            val mManager = PrefManager(applicationContext)
            if (incomeStatement != null) {
                if (incomeStatement.isEmpty()) {
                    grossProfit = 0.0
                    MaterialAlertDialogBuilder(this)
                            .setTitle("Filter Detected!")
                            .setMessage("Empty Records For Selected Date Range.")
                            .setPositiveButton("OK") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                            .show()
                    pos_rev.text = "KSh 0"
                    order_revenue.text = "KSh 0"
                    gross_revenue.text = "KSh 0"
                    cogs_value.text = "KSh 0"
                    cogs_total.text = "KSh 0"
                    gross_profit.text = "KSh 0"
                    net_profit.text = "KSh 0"
                    removeProgressDialog()
                } else {
                    // Totals come from PrefManager, not from incomeStatement. The list only
                    // chooses between the zero display and the filled one.
                    pos_rev.text = Utils.formatAmount(mManager.totalPosRevenue)
                    order_revenue.text = Utils.formatAmount(mManager.totalOrderRevenue)
                    // For example, 1500 from POS and 500 from orders give 2000.
                    grossRevenue = mManager.totalPosRevenue.toDouble() + mManager.totalOrderRevenue.toDouble()
                    gross_revenue.text = Utils.formatAmount(grossRevenue.toString())
                    totalCOGS = mManager.totalCogsRevenue
                    Timber.tag("cogsValue").i("COGS-> %S", totalCOGS)
                    // Only the exact text "0.0" takes the zero branch. Any other text, including
                    // "0", is parsed and subtracted, which gives the same result.
                    if (totalCOGS != "0.0") {
                        cogs_value.text = Utils.formatAmount(totalCOGS)
                        cogs_total.text = Utils.formatAmount(totalCOGS)
                        // With 2000 revenue and COGS "800", gross profit is 1200.
                        grossProfit = grossRevenue - totalCOGS.toDouble()
                        gross_profit.text = Utils.formatAmount(grossProfit.toString())
                        // This is provisional. setupAdapter overwrites it with the figure after
                        // expenses, unless those expenses total zero.
                        net_profit.text = Utils.formatAmount(grossProfit.toString())
                    } else {
                        cogs_value.text = "KSh 0"
                        cogs_total.text = "KSh 0"
                        // With no cost of goods sold, gross profit equals gross revenue
                        grossProfit = grossRevenue
                        gross_profit.text = Utils.formatAmount(grossRevenue.toString())
                        net_profit.text = Utils.formatAmount(grossProfit.toString())
                    }
                }
            } else {
                MaterialAlertDialogBuilder(this)
                        .setTitle("Filter Detected!")
                        .setMessage("No Records For Selected Date Range.")
                        .setPositiveButton("OK") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                        .show()
                pos_rev.text = "KSh 0"
                order_revenue.text = "KSh 0"
                gross_revenue.text = "KSh 0"
                cogs_value.text = "KSh 0"
                cogs_total.text = "KSh 0"
                gross_profit.text = "KSh 0"
                net_profit.text = "KSh 0"
                removeProgressDialog()
            }
        }
    }

    private fun getAllExpenses() {
        val expensesReference = db.collection("Expenses")
        // The snapshot is not read. A successful query only gates the ViewModel load for the same
        // shop and range.
        expensesReference.whereEqualTo("shopId", shop_id).get().addOnSuccessListener {
            expensesLiveData?.removeObservers(this)
            val liveExpenses = expensesViewModel.getExpenses(shop_id, dateStart, dateEnd)
            expensesLiveData = liveExpenses
            liveExpenses.observe(this) { expenses ->
                if (expenses.isEmpty()) {
                    tvEmptyExpenses.visibility = View.VISIBLE
                    // setupAdapter also dismisses the dialog. The isShowing check in
                    // removeProgressDialog makes the second call harmless.
                    removeProgressDialog()
                    setupAdapter(expenses)
                } else {
                    tvEmptyExpenses.visibility = View.GONE
                    setupAdapter(expenses)
                }
            }
        }.addOnFailureListener { e: Exception ->
            Toast.makeText(applicationContext, e.message, Toast.LENGTH_LONG).show()
            removeProgressDialog()
        }
    }

    private fun removeProgressDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    private fun setupAdapter(expenses: List<Expense>) {
        var totalExpenses = 0.0
        for (e in expenses) run {
            // Each amount is summed as a Double, so 12.7 and 3.6 add up to 16.3.
            totalExpenses += e.amount.toDouble()
        }
        // With no expenses, net_profit keeps the gross profit value already shown.
        if (totalExpenses != 0.0) {
            val netIncome = grossProfit - totalExpenses
            net_profit.text = Utils.formatAmount(netIncome.toString())
        }
        recViewIncomeData.visibility = View.VISIBLE
        mAdapter = ExpenseHeadsAdapter(this, expenses)
        mAdapter.updateItem(expenses)
        recViewIncomeData.layoutManager = LinearLayoutManager(this)
        recViewIncomeData.adapter = mAdapter
        removeProgressDialog()
    }
}
