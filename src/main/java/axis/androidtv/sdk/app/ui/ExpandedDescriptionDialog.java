/*
 * Shows a full-screen dialog with a long text, either as plain text with an optional title or
 * rendered as markdown. newInstance packs the title, the text and the markdown flag into the
 * arguments, and onCreate reads them back. onCreateView then picks one of two layouts from the
 * flag. The markdown layout does not show the title.
 */
package axis.androidtv.sdk.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.uicomponents.markdown.MarkwonProvider;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;
import axis.androidtv.sdk.app.ui.widget.CustomMarkdownViewSupport;

public class ExpandedDescriptionDialog extends BaseDialogFragment {

    public static final String ARG_EXPANDED_TITLE = "expanded_title";
    public static final String ARG_EXPANDED_DESCRIPTION = "expanded_description";
    public static final String ARG_MARKDOWN_VIEW = "markdown_view";

    private String title;
    private String description;
    private boolean isMarkdown;

    /**
     * A null title is left out of the arguments, so getString later returns null and the title
     * view is left as the layout sets it. The description and the flag are always stored.
     */
    public static ExpandedDescriptionDialog newInstance(String title, String description, boolean isMarkdown) {
        Bundle args = new Bundle();
        if (!StringUtils.isNull(title)) {
            args.putString(ARG_EXPANDED_TITLE, title);
        }
        args.putString(ARG_EXPANDED_DESCRIPTION, description);
        args.putBoolean(ARG_MARKDOWN_VIEW, isMarkdown);

        ExpandedDescriptionDialog expandedDescriptionDialog = new ExpandedDescriptionDialog();
        expandedDescriptionDialog.setArguments(args);
        return expandedDescriptionDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
        // The fields are read here, before onCreateView, so the flag is known when the layout is
        // chosen.
        Bundle arguments = getArguments();
        title = arguments.getString(ARG_EXPANDED_TITLE);
        description = arguments.getString(ARG_EXPANDED_DESCRIPTION);
        isMarkdown = arguments.getBoolean(ARG_MARKDOWN_VIEW);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView;
        if(!isMarkdown) {
            rootView = inflater.inflate(R.layout.expanded_description, container, false);

            TextView expandedTitle = rootView.findViewById(R.id.expanded_title);
            // The title view is only made visible when a title was passed. Otherwise its
            // visibility is left as the layout sets it.
            if(!StringUtils.isNull(title) ) {
                expandedTitle.setText(title);
                expandedTitle.setVisibility(View.VISIBLE);
            }

            TextView expandedDescription = rootView.findViewById(R.id.txt_expanded_description);
            expandedDescription.setVisibility(View.VISIBLE);
            expandedDescription.setText(description);

        } else {
            rootView = inflater.inflate(R.layout.ed2_expanded_text, container, false);

            CustomMarkdownViewSupport markdownView = rootView.findViewById(R.id.txt_markdown_view);
            // The markdown view gets a transparent background so the dialog's own background shows
            // through.
            markdownView.setBackgroundColor(ContextCompat.getColor(rootView.getContext(), R.color.transparent));
            markdownView.setVisibility(View.VISIBLE);

            // Null or empty text is not rendered, which leaves the markdown view's text as the
            // layout sets it.
            if(!StringUtils.isNullOrEmpty(description)) {
                markdownView.setText(MarkwonProvider.provide(requireContext()).toMarkdown(description));
            }

        }
        return rootView;
    }
}
