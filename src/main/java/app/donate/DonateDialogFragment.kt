/*
 * Shows a full-screen donation dialog that opens with a circular reveal on Lollipop and later and
 * closes with the reverse animation. It also decodes a downsampled logo and links a ViewPager to a
 * TabLayout of six amount tabs. selectedTab indexes both amountLabels and donationSkus, which line
 * up by position, and sets the donate button text and the tint of each tab. If the billing client
 * is ready, it requests in-app details for every donation SKU and passes the replies to
 * SkuDetailsListener. DonateTabListener handles tab changes, and both listeners reach views
 * through findViewCached.
 */
package app.donate

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager.widget.ViewPager
import app.core.ColorResources
import app.core.IdResources
import app.core.LayoutIds
import app.core.StringIds
import app.core.StyleIds
import app.animation.Callback
import app.animation.CircularRevealListener
import app.animation.HideOnAnimationEnd
import app.detail.HomeActivity
import app.model.AnimBounds
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import f.b.k.r
import io.brareno.afm.MainActivity
import io.brareno.afm.R

class DonateDialogFragment() : DialogFragment() {

    /**
     * Index 2 selects "$10" and "donate_10" as the starting amount.
     */
    @JvmField var selectedTab = 2
    @JvmField val amountLabels =
        arrayOf("$1", "$5", "$10", "$25", "$50", "$100")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The full-screen style works together with onStart, which stretches the window to
        // MATCH_PARENT.
        val themeResId = StyleIds.FullScreenDialog
        setStyle(DialogFragment.STYLE_NORMAL, themeResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is ignored; the layout is inflated here instead.
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView: View = inflater.inflate(LayoutIds.dialog_donate, container, false)
        val context: Context? = this.context

        // Animate on layout
        val bounds = AnimBounds(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        // EmptyCallback does nothing, so the end of the opening reveal triggers no further action.
        val runnableOnEnd: Callback = EmptyCallback()

        // The reveal is registered as a layout-change listener so it runs once the view has a
        // size; the bounds come from the system display metrics rather than the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rootView.addOnLayoutChangeListener(CircularRevealListener(bounds, context, runnableOnEnd))
        } else {
            runnableOnEnd.run()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after super.onStart, so the size is set here; when there is no
        // dialog, nothing is changed.
        dialog?.let {
            it.getWindow()?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Navigation closes the dialog by playing the reveal backwards and calling dismiss only
        // after that.
        requireView().findViewById<Toolbar>(IdResources.toolbar).setNavigationOnClickListener {
            // Animate on Dismiss
            val context: Context? = this.context
            val rootView = view
            val widthPixels = Resources.getSystem().displayMetrics.widthPixels
            val heightPixels = Resources.getSystem().displayMetrics.heightPixels
            val runnableOnEnd: Callback = object : Callback {
                override fun run() {
                    dismiss()
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Shrink from the screen diagonal down to the top-left corner
                val startRadius = Math.sqrt(heightPixels.toDouble() * heightPixels + (widthPixels * widthPixels).toDouble()).toFloat()
                val anim = ViewAnimationUtils.createCircularReveal(rootView, 0, 0, startRadius, 0f)
                // context!! throws if the fragment is detached when the tap is handled; the
                // duration is the platform medium animation time.
                anim.setDuration(context!!.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
                anim.interpolator = FastOutSlowInInterpolator()
                // dismiss is wrapped in runnableOnEnd and given to HideOnAnimationEnd together
                // with the root view.
                anim.addListener(HideOnAnimationEnd(rootView, runnableOnEnd))
                anim.start()
            } else {
                runnableOnEnd.run()
            }
        }

        val logo = requireView().findViewById<ImageView>(IdResources.logo)

        val res = resources
        HomeActivity.instance as MainActivity
        val idImage = R.drawable.logo
        val dimens = 170
        val options = BitmapFactory.Options()
        // The first pass reads only the image dimensions and allocates no bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, idImage, options)
        val imageHeight: Int = options.outHeight
        val imageWidth: Int = options.outWidth
        var scaleFactor = 1
        if (imageHeight > dimens || imageWidth > dimens) {
            val halfHeight = imageHeight / 2
            val halfWidth = imageWidth / 2
            // The sample size doubles while both halved dimensions still reach 170 px. For an
            // 800x600 logo the halves are 400x300; at factor 2 these become 200 and 150, which is
            // below 170, so the loop stops at 2 and the logo decodes at 400x300.
            while (halfHeight / scaleFactor >= dimens && halfWidth / scaleFactor >= dimens) {
                scaleFactor *= 2
            }
        }
        options.inSampleSize = scaleFactor
        // The second pass decodes the real bitmap at the chosen sample size.
        options.inJustDecodeBounds = false
        val result = BitmapFactory.decodeResource(res, idImage, options)
        logo.setImageBitmap(result)

        val tabs = requireView().findViewById<TabLayout>(IdResources.tabs)
        val pager = requireView().findViewById<ViewPager>(IdResources.pager)
        val adapter = DonatePagerAdapter(childFragmentManager)
        pager.adapter = adapter
        requireView().findViewById<TabLayout>(IdResources.tabs).setupWithViewPager(requireView().findViewById<ViewPager>(IdResources.pager))
        // The button text is formatted with the label of the starting tab.
        requireView().findViewById<MaterialButton>(IdResources.donateButton).text = getString(StringIds.donate_btn_txt, amountLabels[selectedTab])

        requireView().findViewById<ViewPager>(IdResources.pager).currentItem = selectedTab
        // After setupWithViewPager, tabCount equals the six pages, so amountLabels[i] stays in
        // range while each default tab label is replaced by a custom TextView.
        for (i in 0 until tabs.tabCount) {
            val tab = LayoutInflater.from(tabs.context)
                .inflate(LayoutIds.item_tab, null) as TextView
            tab.text = amountLabels[i]
            tab.textSize = 18f
            tab.setSingleLine()

            // r.K0 is called with white for the selected tab and with tab_tint for all the others.
            if (i == selectedTab) r.K0(tab, android.R.color.white) else r.K0(
                tab,
                ColorResources.tab_tint
            )

            requireView().findViewById<TabLayout>(IdResources.tabs).getTabAt(i)?.setCustomView(tab)
        }

        // The listener is added after the custom tab views are in place and receives both the
        // TabLayout and this fragment.
        tabs.addOnTabSelectedListener(DonateTabListener(tabs, this))

        // Any exception from HomeActivity.instance or the billing client is swallowed, so the
        // dialog still opens but no SKU query is sent.
        try {
            if (HomeActivity.instance.billingClient.isReady) {
                val skuList: ArrayList<String> = ArrayList(donationSkus)
                HomeActivity.instance.billingClient.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build(), SkuDetailsListener(this))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
     */
    private inner class DonatePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return amountLabels.size
        }

        override fun getItem(position: Int): Fragment {
            // Every page is a plain Fragment showing item_pager and holds no state for its amount;
            // the amount appears only on the tabs.
            return Fragment(LayoutIds.item_pager)
        }

    }

    // The donate button, as DonateTabListener and SkuDetailsListener reach it
    fun findViewCached(id: Int): View? = view?.findViewById(id)

    private class EmptyCallback : Callback {
        override fun run() {}
    }

    companion object {
        /**
         * This order must stay the same as amountLabels, since both lists are indexed by
         * selectedTab.
         */
        @JvmField val donationSkus: List<String> = listOf("donate_1", "donate_5", "donate_10", "donate_25", "donate_50", "donate_100")
        private val emptyInstance: DonateDialogFragment? = null
    }
}
