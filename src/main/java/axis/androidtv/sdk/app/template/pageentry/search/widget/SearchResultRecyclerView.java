/*
 * Adds no behaviour of its own: the three constructors only pass through to CategoryRecyclerView,
 * so all key and scroll handling comes from that class.
 */
package axis.androidtv.sdk.app.template.pageentry.search.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import axis.androidtv.sdk.app.ui.widget.CategoryRecyclerView;

/**
 * The list of search result rows (movies, TV, people): the rows of a page, moved through with the
 * remote as on the category pages.
 */
public class SearchResultRecyclerView extends CategoryRecyclerView {

    public SearchResultRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SearchResultRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
