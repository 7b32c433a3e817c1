/*
 * Lays out a frame from the media layer layout that holds a texture view and a subtitles holder,
 * and keeps its own size at the video's aspect ratio. The texture view reports to a surface
 * producer, which passes surfaces to whatever listener callers set. Callers set the ratio.
 * Measuring then shrinks one side so the frame matches that ratio.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.content.Context;
import android.view.TextureView;
import android.widget.FrameLayout;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

final class AndroidMediaRenderingSurface extends FrameLayout implements MediaRenderingSurface {
    /**
     * Ratios within 1% of the measured ratio are left alone, so small rounding gaps cause no
     * second measure.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01F;
    private final TextureViewSurfaceProducer surfaceProducer;
    private float videoAspectRatio;

    public AndroidMediaRenderingSurface(Context context) {
        super(context);
        inflate(context, R.layout.smp_media_layer_view, this);

        // The producer is given the subtitles holder found in the layout just inflated, so
        // inflation must happen first.
        surfaceProducer = new TextureViewSurfaceProducer(findViewById(R.id.avkx_subtitles_holder));

        TextureView textureView = findViewById(R.id.smp_media_layer_texture_view);
        textureView.setSurfaceTextureListener(surfaceProducer);
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        videoAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public SubtitlesHolder getSubtitlesHolder() {
        return findViewById(R.id.avkx_subtitles_holder);
    }

    @Override
    public void setSurfaceStateListener(SurfaceStateListener surfaceStateListener) {
        surfaceProducer.setSurfaceStateListener(surfaceStateListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero, the default before any call to setAspectRatio, keeps the size from the
        // normal measure.
        if (videoAspectRatio != 0) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();

            float surfaceAspectRatio = (float) measuredWidth / (float) measuredHeight;
            // A positive result means the video is wider than the frame, and a negative one means
            // it is narrower. For 16:9 in a 1000x1000 frame the result is 1.778 / 1 - 1 = 0.778.
            float aspectRatioDeformation = videoAspectRatio / surfaceAspectRatio - 1;

            if (Math.abs(aspectRatioDeformation) > MAX_ASPECT_RATIO_DEFORMATION_FRACTION) {
                if (aspectRatioDeformation > 0) {
                    // The video is wider, so the width is kept and the height is cut. In the
                    // 1000x1000 example the height becomes 1000 / 1.778 = 562.
                    measuredHeight = (int) ((float) measuredWidth / videoAspectRatio);
                } else {
                    // The video is narrower, so the height is kept and the width is cut. For 16:9
                    // in 1000x400 the width becomes 400 * 1.778 = 711.
                    measuredWidth = (int) ((float) measuredHeight * videoAspectRatio);
                }
                // Measures again with exact specs so that the children are laid out at the
                // adjusted size.
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
            }
        }
    }
}
