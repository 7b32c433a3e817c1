/*
 * Adds spacing and a theme divider between RecyclerView items. The constructor loads the divider
 * from the theme's listDivider attribute, and getItemOffsets reserves space on every side plus the
 * divider size on one side. onDraw draws the divider only when space is 0. HORIZONTAL_LIST draws
 * vertical lines to the right of each item, and VERTICAL_LIST draws horizontal lines below each
 * item.
 */
package axis.androidtv.sdk.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSummaryDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private Drawable mDivider;
    private int mOrientation;
    private int space = 0;

    public ItemSummaryDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // Recycled straight after reading, because only the drawable reference is kept.
        a.recycle();
        setOrientation(orientation);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == HORIZONTAL_LIST) {
            //if space is not needed ,then draw the line ,otherwise,the line will cover
            if (space == 0) {
                drawVerticalLine(c, parent);
            }
        } else {

            if (space == 0) {
                drawHorizontalLine(c, parent);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // As onDraw draws them, a vertical list reserves divider height below each item; a
        // horizontal list reserves divider width to the right.
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(space, space, space, mDivider.getIntrinsicHeight()
                    + space);
        } else {
            outRect.set(space, space, mDivider.getIntrinsicWidth() + space,
                    space);
        }
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setOrientation(int orientation) {
        // Only the two constants are accepted and anything else throws, so onDraw and
        // getItemOffsets each see one of them.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }


    public void drawHorizontalLine(Canvas c, RecyclerView parent) {
        final int left = 0;
        // The line ends at the right padding edge, while its left end ignores padding and starts
        // 10 pixels in from the edge.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast assumes the parent's LayoutManager gave each child
            // RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child bottom of 300, a bottom margin of 8 and a 2-pixel divider put the line
            // between y 308 and 310.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left + 10, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVerticalLine(Canvas c, RecyclerView parent) {
        // Vertical lines span the parent's padded height, starting at each child's right edge plus
        // its right margin.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
