/*
 * Hosts the three-tab home screen. A pager shows the fragments held in the homeItems slots, and
 * the tab views, menu items and favourites filter all follow currentPosition. onCreate must run
 * first: it fills the slots, the static instance and pagerAdapter, starts the billing connection
 * and builds the tabs. onCreateOptionsMenu then stores searchItem and filterItem, which
 * onOptionsItemSelected relies on. Billing results arrive in onPurchasesUpdated, which
 * acknowledges completed purchases and shows info dialogs; one of these offers a Reset that
 * consumes the purchase through consumePurchase.
 */
package app.detail

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.about.ExpandableFragment
import app.core.App
import app.core.ColorResources
import app.core.DrawableIds
import app.core.IdResources
import app.core.LayoutIds
import app.core.MenuIds
import app.dialog.AlertDialogButtons
import app.dialog.DialogButtons
import app.model.Slot
import app.ui.DetailFragment
import app.ui.MainFragment
import app.ui.ReaderFragment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.tabs.TabLayout
import f.b.k.r
import io.brareno.afm.MainActivity
import io.brareno.afm.R
import io.brareno.afm.notifications.AlarmReceiver
import kotlinx.android.synthetic.main.activity_main.*

abstract class HomeActivity : AppCompatActivity(), PurchasesUpdatedListener {

    // Index of the slot treated as selected. It picks the tab marked in setupTabs, the fragment
    // applyFilter targets and which menu items are shown.
    var currentPosition = 0
    // True while the favourites filter is on. onOptionsItemSelected flips it, and setupTabs sends
    // the filter again to the current tab while it is set.
    var favouritesOnly = false
    // Filled in onCreate with three slots in tab order; the pager count, tab labels and icons, and
    // menu visibility all index into it.
    private lateinit var homeItems: Array<Slot>
    lateinit var billingClient: BillingClient

    companion object {
        /**
         * These are static so the pager and activity can be reached without a reference; being
         * lateinit, reading one before onCreate or onCreateOptionsMenu sets it throws.
         */
        lateinit var pagerAdapter: HomePagerAdapter
        @JvmStatic lateinit var instance: HomeActivity
        lateinit var searchItem: MenuItem
        lateinit var filterItem: MenuItem

        /**
         * Consumes the purchase with the given token so it can be bought again. A null token
         * throws IllegalArgumentException before any billing call, and the result passed to the
         * consumeAsync callback is ignored.
         */
        fun consumePurchase(activity: HomeActivity, data: String?) {
            val consumeParams =
                    ConsumeParams
                            .newBuilder()
                            .setPurchaseToken(data ?: throw IllegalArgumentException("Purchase token must be set"))
                            .build()
            activity.billingClient.consumeAsync(consumeParams) { _, _ -> }
        }
    }

    // The activity_main views, looked up by id (MainActivity keeps them in a cache).
    abstract fun getCachedView(id: Int): View?

    fun applyFilter(data: String) {
        // Passes the text to the current slot's fragment. The favourites filter sends
        // getFavourites(), and clearing the filter sends an empty string.
        homeItems[currentPosition].fragment.showMessage(data)
    }

    // notifyDataSetChanged goes through getItemPosition, which calls onDataChanged on each
    // attached fragment; every tab view is then rebuilt. The tab at currentPosition is passed
    // white and the others tab_tint.
    fun setupTabs() {
        pagerAdapter.notifyDataSetChanged()
        for (i in 0 until tabLayout.tabCount) {
            val root = LayoutInflater.from(this).inflate(LayoutIds.item_tab, null) as TextView
            root.text = homeItems[i].label
            root.setCompoundDrawablesWithIntrinsicBounds(
                0,
                homeItems[i].icon, 0, 0
            )
            root.ellipsize
            root.setSingleLine()

            if (i == currentPosition) {
                r.K0(root, android.R.color.white)
                if (favouritesOnly) applyFilter("getFavourites()")
            } else r.K0(root, ColorResources.tab_tint)
            tabLayout.getTabAt(i)?.setCustomView(root)
        }
    }

    // Only an OK result with a list is walked. PURCHASED items are acknowledged with an empty
    // callback, PENDING ones show a dialog without Reset, and other states are skipped.
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                when {
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> {
                        val acknowledgeParams = AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                        billingClient.acknowledgePurchase(acknowledgeParams) { }
                    }
                    purchase.purchaseState == Purchase.PurchaseState.PENDING -> {
                        val token = purchase.purchaseToken
                        showInfoDialog("Transaction is pending", token, false)
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // A null list leaves an empty token; otherwise the first purchase's token goes to the
            // dialog, whose Reset button consumes it.
            val token = if (purchases == null) "" else purchases[0].purchaseToken
            showInfoDialog(
                    "You have tried to donate this item before. If transaction failed you can reset and try again.",
                    token, true
            )
        }
    }

    override fun onBackPressed() {
        // Back closes an open search first; only with the search closed does it stop the player
        // and finish.
        if (searchView.isSearchOpen) searchView.close()
        else {
            Singleton.stopPlayer()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_main)

        // A recreated activity (a theme switch) gets back the fragments the pager saved; the slots
        // hold those, so the restored search text and later filters reach the list shown.
        val restored = supportFragmentManager.fragments
        // Each fragment type falls back to a new instance when none was restored.
        val main = restored.filterIsInstance<MainFragment>().firstOrNull() ?: MainFragment()
        val reader = restored.filterIsInstance<ReaderFragment>().firstOrNull() ?: ReaderFragment()
        val detail = restored.filterIsInstance<DetailFragment>().firstOrNull() ?: DetailFragment()

        // Slot order is tab order. Only Hymns has visible and enabled set, so search and filter
        // show on that tab alone.
        homeItems = arrayOf(
                Slot(R.drawable.ic_musical_notes_notify, "Hymns", main, visible = true, enabled = true),
                Slot(R.drawable.ic_book_outline, "Readings", reader, visible = false, enabled = false),
                Slot(R.drawable.ic_more, "More", detail, visible = false, enabled = false)
        )

        setSupportActionBar(toolbar)
        instance = this
        pagerAdapter = HomePagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        // Opens on the page from the gotoPage extra, or on the first page when the extra is
        // absent.
        viewPager.currentItem = intent.getIntExtra("gotoPage", 0)

        appName.text = (this as MainActivity).getString(R.string.toolbarTitle)
        val settings = App.requireSettings()

        // The stored flag makes this block run once. It passes 6 and 0 to r.T0 with AlarmReceiver
        // and saves them as hour and minute.
        if (!settings.preferences.getBoolean("notificationSet", false)) {
            settings.setBoolean("notificationSet", true)
            r.T0(applicationContext, 6, 0, AlarmReceiver::class.java)
            settings.setInt("hour", 6)
            settings.setInt("minute", 0)
        }

        // enablePendingPurchases lets PENDING purchases reach onPurchasesUpdated, which this
        // activity receives as the listener.
        this.billingClient = BillingClient.newBuilder(applicationContext)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        billingClient.startConnection(BillingSetupListener(this))

        tabLayout.setupWithViewPager(viewPager)
        // With three slots there are three tabs, so the default tab mode stays.
        if (tabLayout.tabCount > 4) tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)

        // Builds the same tab views as setupTabs, except that the first tab is passed white and
        // there is no filter step.
        for (i in 0 until tabLayout.tabCount) {
            val root = LayoutInflater.from(this).inflate(LayoutIds.item_tab, null) as TextView
            root.text = homeItems[i].label
            root.setCompoundDrawablesWithIntrinsicBounds(
                0,
                homeItems[i].icon, 0, 0
            )
            root.ellipsize
            root.setSingleLine()
            r.K0(root, if (i == 0) android.R.color.white else ColorResources.tab_tint)
            tabLayout.getTabAt(i)?.setCustomView(root)
        }

        tabLayout.addOnTabSelectedListener(TabSelectionListener(tabLayout, this))

        searchView.setCursorDrawable(DrawableIds.custom_cursor)

        searchView.setOnQueryTextListener(SearchQueryListener(this))
        searchView.setOnSearchViewListener(SearchVisibilityListener(this))

        // Shown while the stored whats_new value is below 3, then set to 3 so the dialog appears
        // once. In the dark theme its Ok text is made white.
        if (settings.getInt("whats_new", 0) < 3) {
            val whatsNew = this.getString(R.string.whatsnew, r.i1(this))
            val dialog = (r.a(this, r.K(whatsNew), "What's New", OkButtonConfig) as AlertDialogButtons).show() as AlertDialog
            val oBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            oBtn?.let { if (App.requireSettings().isDark()) it.setTextColor(Color.WHITE) }
            settings.setInt("whats_new", 3)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(MenuIds.menu_main, menu)
        searchItem = menu.findItem(IdResources.action_search)
        filterItem = menu.findItem(IdResources.action_filter)
        // For the slot at currentPosition, visible drives the search item and enabled drives the
        // filter item.
        searchItem.isVisible = homeItems[currentPosition].visible
        filterItem.isVisible = homeItems[currentPosition].enabled
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // endConnection runs only when the client reports ready.
        if (billingClient.isReady) billingClient.endConnection()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // With the filter on, search clears it, retitles the filter item and falls through to
            // the code below, which resets the icon and favouritesOnly. With the filter off,
            // search only opens and returns.
            IdResources.action_search -> {
                searchView.open(true)
                if (favouritesOnly) {
                    applyFilter("")
                    filterItem.title = "Favorites"
                } else return true
            }
            IdResources.action_filter -> {
                if (!favouritesOnly) {
                    applyFilter("getFavourites()")
                    item.title = "All Hymns"
                } else {
                    applyFilter("")
                    item.title = "Favorites"
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached for filter, or for search with the filter on. For example, pressing filter with
        // favouritesOnly false sets the unbookmark icon and true; pressing it again sets the
        // bookmarks icon and false.
        if (item.itemId == IdResources.action_filter && !favouritesOnly) {
            filterItem.setIcon(DrawableIds.ic_unbookmark_outline)
            favouritesOnly = true
        } else {
            filterItem.setIcon(DrawableIds.ic_bookmarks_outline)
            favouritesOnly = false
        }
        return true
    }

    // Builds an Info dialog with Ok and, when reset is true, a Reset button that consumes the
    // token. In the dark theme both button texts turn white; null buttons are skipped.
    fun showInfoDialog(message: String, token: String, reset: Boolean) {
        val dialog = (r.a(this, r.K(message), "Info", { buttons: DialogButtons<out DialogInterface> ->
            buttons.setPositiveButton("Ok", CloseDialogAction)
            if (reset) buttons.setNegativeButton("Reset") { consumePurchase(this@HomeActivity, token) }
        }) as AlertDialogButtons).show() as AlertDialog

        dialog.let {
            val pBtn = it.getButton(DialogInterface.BUTTON_POSITIVE)
            pBtn?.let { pButton -> if (App.requireSettings().isDark()) pButton.setTextColor(Color.WHITE) }
            val nBtn = it.getButton(DialogInterface.BUTTON_NEGATIVE)
            nBtn?.let { nButton -> if (App.requireSettings().isDark()) nButton.setTextColor(Color.WHITE) }
        }
    }

    // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the fragment of the page on screen.
    @SuppressLint("WrongConstant")
    inner class HomePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = homeItems.size

        /**
         * Returns the slot's existing fragment rather than a new one, so the pager and the slots
         * share instances.
         */
        override fun getItem(position: Int): Fragment = homeItems[position].fragment

        /**
         * Every fragment the pager holds must be an ExpandableFragment. It is told its data
         * changed and keeps its position, so notifyDataSetChanged refreshes pages instead of
         * recreating them.
         */
        override fun getItemPosition(obj: Any): Int {
            (obj as ExpandableFragment).onDataChanged()
            return POSITION_UNCHANGED
        }
    }

    // Button setup for the What's New dialog: a single Ok that dismisses it.
    object OkButtonConfig : (DialogButtons<out DialogInterface>) -> Unit {
        override fun invoke(buttons: DialogButtons<out DialogInterface>) {
            buttons.setPositiveButton("Ok", DismissDialogAction)
        }
    }
}
