/*
 * Binds a live-event row: a hero image, an optional channel title, the page description and one
 * play button driven by page entry properties. Construction picks a 3:1 or 16:9 layout from the
 * image aspect ratio and then looks up the views in it. Each bind calls populate, which sizes the
 * layout and image from the view model's dimensions, sets texts and wires the button. The button's
 * label depends on whether its start-time property holds a time already passed, and its click
 * routes by subscription and sign-in state.
 */
package axis.androidtv.sdk.app.template.pageentry.live

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyKey.LIVE_CHANNEL_TITLE
import axis.android.sdk.client.ui.pageentry.PropertyKey.LIVE_FIRST_BUTTON_LABEL
import axis.android.sdk.client.ui.pageentry.PropertyKey.LIVE_FIRST_START_TIME
import axis.android.sdk.client.ui.pageentry.PropertyKey.LIVE_FIRST_VIDEO_ID
import axis.android.sdk.client.util.image.ImageLoader
import axis.android.sdk.uicomponents.UiUtils
import axis.androidtv.sdk.app.MainActivity
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.page.signin.SignInMode
import axis.androidtv.sdk.app.template.pageentry.ImageEntryViewModel
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup
import axis.androidtv.sdk.app.utils.OpenPageUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class LiveViewHolder(itemView: View,
                     private val viewModel: ImageEntryViewModel) : BasePageEntryViewHolder(itemView), PageEntrySetup<ImageEntryViewModel> {


    /**
     * About 1.78. Images with a larger ratio, such as 3:1 at 3.0, get the wide layout.
     */
    private val ASPECT_RATIO_16_9: Float = 16f / 9f

    companion object {
        const val EMPTY_LINE = ""
        const val PATTERN_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val PATTERN_TIME_2 = "yyyy-MM-dd'T'HH:mm:SSS'z'"
    }

    /**
     * Nullable, so populate skips the resize when the inflated layout has no such view.
     */
    private var liveHolderParentLayout: LinearLayout? = null

    private lateinit var txtRowTitle: TextView
    private lateinit var txtNoLive: TextView
    private lateinit var buttonPlay1: TextView
    private lateinit var imgHeroView: ImageView

    override fun bindPageEntry(fragment: Fragment) {
        super.bindPageEntry(fragment)
        populate()
    }

    init {
        initialise(viewModel)
        registerViewItems()
    }

    override fun registerViewItems() {

        // The layout must be added first, because setupLayout finds its views inside the layout
        // added here.
        if (viewModel.image.aspectRatio > ASPECT_RATIO_16_9) {
            addView(R.layout.live_view_holder_3_1)
        } else {
            addView(R.layout.live_view_holder_16_9)
        }

        setupLayout()
    }


    override fun initialise(imageEntryViewModel: ImageEntryViewModel) {}

    override fun populate() {
        // Dimensions are refreshed on every bind before width and height are read below.
        viewModel.initDimensions(itemView.context)
        if (viewModel.image.aspectRatio > ASPECT_RATIO_16_9) {
            // The wide layout's parent gets a 16:9 box from the width: a width of 1600 gives a
            // height of 900.
            liveHolderParentLayout?.layoutParams = LinearLayout.LayoutParams(viewModel.width, (viewModel.width / ASPECT_RATIO_16_9).toInt())
        }

        setRowTitle()

        initButton(buttonPlay1, viewModel.pageEntryProperties, LIVE_FIRST_BUTTON_LABEL, LIVE_FIRST_VIDEO_ID, LIVE_FIRST_START_TIME)

        if (viewModel.page.metadata.description.isBlank()) {
            txtNoLive.visibility = View.GONE
        } else {
            txtNoLive.visibility = View.VISIBLE
            txtNoLive.text = viewModel.page.metadata.description
        }
        loadImage()

    }

    private fun setRowTitle() {
        txtRowTitle.visibility = View.GONE
        if (viewModel.pageEntryProperties.hasProperty(LIVE_CHANNEL_TITLE)) {
            val value = viewModel.pageEntryProperties.getStringPropertyValue(LIVE_CHANNEL_TITLE)
            if (value.isNotEmpty()) {
                txtRowTitle.text = value
                txtRowTitle.visibility = View.VISIBLE
            }
        }
    }

    override fun unbind() {
        // Drops the hero drawable when the holder is unbound.
        imgHeroView.setImageDrawable(null)
    }

    private fun setupLayout() {
        txtRowTitle = itemView.findViewById(R.id.txt_list_title)
        txtNoLive = itemView.findViewById(R.id.txt_no_live)
        buttonPlay1 = itemView.findViewById(R.id.btn_live1)
        imgHeroView = itemView.findViewById(R.id.img_hero)
        liveHolderParentLayout = itemView.findViewById(R.id.liveHolderParentLayout)
    }

    private fun loadImage() {
        val imageLoader = ImageLoader(pageFragment)

        // A width of 0 hides the image instead of loading it at zero size.
        if (viewModel.width != 0) {
            val layoutParams = imgHeroView.layoutParams
            layoutParams.height = viewModel.height
            layoutParams.width = viewModel.width

            imageLoader.loadImage(imgHeroView, viewModel.images, viewModel.imageType, viewModel.width, viewModel.height, null)
        } else {
            imgHeroView.visibility = View.GONE
        }
    }

    private fun initButton(viewTitle: TextView, properties: PageEntryProperties,
                           keyTitle: PropertyKey,
                           keyVideoPath: PropertyKey,
                           keyTime: PropertyKey): Boolean {

        // Subscribed and signed in opens the player with the video-id property and the page title.
        // Not signed in opens two-way sign-in. Signed in without a subscription opens sign-up.
        viewTitle.setOnClickListener {
            if (viewModel.isSubscribed && viewModel.isAuthorized) {
                OpenPageUtils.openPlayerPageForLiveEvent(viewTitle.context, properties.getStringPropertyValue(keyVideoPath), viewModel.page.title)
            } else if (!viewModel.isAuthorized) {
                OpenPageUtils.openTwoWaySignInScreen(viewTitle.context, SignInMode.TwoWay(), null)
            } else {
                openSignUpPage()
            }
        }

        // Without a start-time property the button is hidden and false is returned. Otherwise the
        // result of setTextWithVisibility for the computed title is returned.
        if (!viewModel.pageEntryProperties.hasProperty(keyTime)) {
            viewTitle.visibility = View.GONE

            return false
        } else {
            val time = viewModel.pageEntryProperties.getStringPropertyValue(keyTime)
            return UiUtils.setTextWithVisibility(viewTitle, getButtonTitle(time, keyTitle))
        }
    }

    private fun openSignUpPage() {
        val context = itemView.context
        // Sign-up opens only from MainActivity; any other context makes the click do nothing.
        if (context is MainActivity) {
            context.openSignUpActivity()
        }
    }

    private fun getButtonTitle(startTime: String, keyTitle: PropertyKey): String {
        var date: Date? = null
        try {
            // The first attempt reads the start time in UTC. A parse failure is swallowed and
            // leaves date null.
            date = SimpleDateFormat(PATTERN_TIME, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(startTime)
        } catch (ignored: Exception) {
        }

        if (date == null) {
            try {
                // Fallback pattern, parsed in the device's default time zone because none is set.
                date = SimpleDateFormat(PATTERN_TIME_2, Locale.getDefault()).parse(startTime)
            } catch (ignored: Exception) {
            }

        }

        // An unparsable time keeps the configured label. A start time still in the future yields
        // EMPTY_LINE, so the label shows only once the event has started or the time cannot be
        // read.
        return if (date == null) viewModel.pageEntryProperties.getStringPropertyValue(keyTitle) else {
            if (date.compareTo(Date()) > 0) {
                EMPTY_LINE
            } else {
                viewModel.pageEntryProperties.getStringPropertyValue(keyTitle)
            }
        }
    }

    override fun handleBackToTop() {
        super.handleBackToTop()
        // Back-to-top lands focus on the play button.
        buttonPlay1.requestFocus()
    }

}
