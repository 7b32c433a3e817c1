/*
 * Full-screen dialog that shows one focusable row per language name from a LanguageSelectorUiModel
 * passed through newInstance. onCreate reads the model back from the arguments and picks the
 * preselected name. onCreateView builds the rows and focuses that name. A click on a row hands its
 * list position to the model's selectedAction.
 */
package axis.androidtv.sdk.app.multilingual.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.PageEntry;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.multilingual.model.LanguageSelectorUiModel;
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment;

import java.util.List;
import java.util.Objects;

public class ChangeLanguageFragment extends BaseDialogFragment {

    private static final String KEY_LANGUAGE_SELECTOR_DIALOG_UI_MODEL = "language_selector_dialog_ui_model";
    private LanguageSelectorUiModel languageSelectorUiModel;
    private List<String> envList;
    private String currentEnv;
    private Action1<Integer> clickListener;

    public static ChangeLanguageFragment newInstance(LanguageSelectorUiModel languageSelectorUiModel) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_LANGUAGE_SELECTOR_DIALOG_UI_MODEL, languageSelectorUiModel);
        ChangeLanguageFragment fragment = new ChangeLanguageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);

        // Throws NullPointerException if the fragment was built without the model argument, so
        // newInstance is the way to create it. The list must be non-empty and defaultPosition must
        // lie inside it, or the get below throws.
        languageSelectorUiModel = Objects.requireNonNull(getArguments()
                .getParcelable(KEY_LANGUAGE_SELECTOR_DIALOG_UI_MODEL));

        envList = languageSelectorUiModel.getLanguages();
        currentEnv = envList.get(languageSelectorUiModel.getDefaultPosition());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_dialog_fragment_layout, container, false /* attachToRoot */);

        TextView categoryTitle = view.findViewById(R.id.sub_category_title);
        categoryTitle.setText(getResources().getText(R.string.change_language));

        LinearLayout menuLayout = view.findViewById(R.id.menu_layout);

        // Null or empty names get no row, but i stays the index in the full list, so positions
        // given to the click action still match the model's list. For names English, an empty
        // entry, then Deutsch, clicking Deutsch calls the action with 2.
        for (int i = 0; i < envList.size(); i++) {
            if (!StringUtils.isNullOrEmpty(envList.get(i))) {
                PageEntry pageEntry = new PageEntry();
                pageEntry.setTitle(envList.get(i));

                LinearLayout itemView = getMenuItemView(view.getContext(), pageEntry, i);
                menuLayout.addView(itemView);
                // Matching is by name, so if several rows share the current name, each requests
                // focus in turn and the last one ends up focused.
                if (envList.get(i).equals(currentEnv)) {
                    itemView.requestFocus();
                }
            }
        }
        // Row click lambdas read this field at click time, not when they are created, so setting
        // it after the loop still reaches them.
        clickListener = languageSelectorUiModel.getSelectedAction();
        return view;
    }

    private LinearLayout getMenuItemView(Context context, PageEntry pageEntry, int languageItemPosition) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout menuItemLayout = (LinearLayout) inflater.inflate(
                R.layout.custom_dialog_fragment_item_layout, null /* root */);

        TextView menuTextButton = menuItemLayout.findViewById(R.id.category_btn);
        menuTextButton.setText(pageEntry.getTitle());

        menuTextButton.setOnClickListener(v -> clickListener.call(languageItemPosition));

        // A bold face marks the focused row while moving with a remote; losing focus restores the
        // regular face.
        menuTextButton.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ((TextView) view).setTypeface(ResourcesCompat.getFont(context, R.font.ubuntu_bold));
            } else {
                ((TextView) view).setTypeface(ResourcesCompat.getFont(context, R.font.ubuntu_regular));
            }
        });
        return menuItemLayout;
    }
}
