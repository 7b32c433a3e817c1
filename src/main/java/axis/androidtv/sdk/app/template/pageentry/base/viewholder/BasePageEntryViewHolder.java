package axis.androidtv.sdk.app.template.pageentry.base.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePageEntryViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = BasePageEntryViewHolder.class.getSimpleName();
    protected Fragment pageFragment;
    protected CompositeDisposable disposable;

    public BasePageEntryViewHolder(View view) {
        super(view);
    }

    public void addView(int layoutResource) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Inflated without a parent, so layout params from the root element of the layout are
        // dropped.
        View view = inflater.inflate(layoutResource, null, false);
        ((ViewGroup) itemView).addView(view);
    }

    /**
     * Bind page to view holder.
     * This will cause disposables to be retrieved from the page.
     *
     * @param fragment the page fragment
     */
    public void bindPageEntry(Fragment fragment) {
        // The fragment is kept even if the cast below fails, leaving disposable null or unchanged.
        pageFragment = fragment;
        try {
            disposable = ((BaseFragment) pageFragment).getDisposables();
        } catch (ClassCastException e) {
            // A non-BaseFragment page only logs; callers must cope with a missing disposable.
            AxisLogger.instance().e(TAG, "Could not retrieve composite subscription", e);
        }
    }

    public abstract void unbind();

    /**
     * Set the vertical margins of this view; -1 keeps the current value
     *
     * @param top    top margin
     * @param bottom bottom margin
     */
    public void clearVerticalMargin(int top, int bottom) {
        // Only margin-capable layout params are changed; otherwise the call does nothing.
        if (itemView != null && itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // -1 means keep; for example top -1 and bottom 0 keep the top margin and clear the
            // bottom one.
            top = top == -1 ? params.topMargin : top;
            bottom = bottom == -1 ? params.bottomMargin : bottom;
            params.setMargins(params.leftMargin, top, params.rightMargin, bottom);
            itemView.setLayoutParams(params);
        }
    }

    /**
     * Get the ImageType used for Analytics purposes, used if this ViewHolder supports multiple. Worth overriding
     * if this ViewHolder element hold multiple ImageTypes that need to be tracked for Analytics
     *
     * @return An ImageType
     */
    public ImageType getImageTypeForAnalytics() {
        // Null means this holder has no specific image type for analytics.
        return null;
    }

    /**
     * Does nothing by default; subclasses override it to react.
     */
    public void handleBackToTop() {
    }
}
