/*
 * Wraps one center-cropped ImageView in a FrameLayout, so that a gravity from XML or code can
 * place the image. loadImage records the requested Image and passes loading to ImageLoader. Once
 * the container has a nonzero size, either right away or at the next measure, the image view's
 * layout size is set from that Image.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageLoader
import axis.android.sdk.client.util.image.ImageType
import axis.androidtv.sdk.app.R

class GravityImageContainer @JvmOverloads constructor(context: Context,  attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val imageView: ImageView = ImageView(context)
    var imageLoader: ImageLoader = ImageLoader(imageView)
    private var image: Image? = null

    init {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // This must come before setGravity. addView gives the image view the FrameLayout layout
        // params that setGravity casts and edits.
        addView(imageView)

        if(attrs != null) {
            var typedArray: TypedArray? = null
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.GravityImageContainer)
                val gravity = typedArray.getInt(0, 0)
                setGravity(gravity)
            } finally {
                typedArray?.recycle()
            }
        }
    }

    fun loadImage(images: Map<String, String>, imageType: ImageType) {
        // The image is looked up by the type's string form. A missing key gives a null path.
        image = Image(imageType, images[imageType.toString()])

        // Applies the size now if the container is already laid out; otherwise onMeasure applies
        // it later.
        tryRequestAspectSizing(width, height)
        imageLoader.loadImage(imageView, images, imageType, null)
    }

    fun setImageDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    fun setGravity(gravity: Int) {
        (imageView.layoutParams as LayoutParams).gravity = gravity
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        tryRequestAspectSizing(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec))

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun tryRequestAspectSizing(width: Int, height: Int) {
        val image = image

        // Sizing is skipped until both dimensions are nonzero and an image has been requested.
        if(width != 0 && height != 0 && image != null) {
            imageView.layoutParams.width = image.width
            imageView.layoutParams.height = image.height
        }
    }
}
