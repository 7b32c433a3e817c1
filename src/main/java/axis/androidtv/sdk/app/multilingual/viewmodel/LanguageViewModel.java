/*
 * Builds the language picker's data from the configured language list and reads and writes the
 * chosen code through SessionManager. Each query rebuilds the LanguageUiModel list from
 * ConfigActions. The names, the preselected position and the model fetched by position therefore
 * share one order and reflect the config at call time. A caller creates the selector model, then
 * maps the chosen index back with getLanguageUiModel.
 */
package axis.androidtv.sdk.app.multilingual.viewmodel;

import android.os.Build;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Language;
import axis.androidtv.sdk.app.multilingual.model.LanguageSelectorUiModel;
import axis.androidtv.sdk.app.multilingual.model.LanguageUiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LanguageViewModel {

    private static final String TAG = LanguageViewModel.class.getSimpleName();
    private final ConfigActions configActions;
    private final SessionManager sessionManager;

    public LanguageViewModel(ConfigActions configActions, SessionManager sessionManager) {
        this.configActions = configActions;
        this.sessionManager = sessionManager;
    }

    public String getCurrentLanguageCode() {
        return sessionManager.getLanguageCode();
    }

    public void updateLanguageCode(String languageCode) {
        sessionManager.addLanguageCode(languageCode);
    }

    /**
     * Returns the display name of the first language whose code equals the session's code. Returns
     * null when none matches or no languages are configured.
     */
    public String getCurrentLanguageName() {
        for (LanguageUiModel languageUiModel : getUiModels()) {
            if (StringUtils.isEqual(languageUiModel.getCode(), getCurrentLanguageCode())) {
                return languageUiModel.getName();
            }
        }
        return null;
    }

    public boolean isLanguageSelectorAvailable() {
        // The selector is only offered with two or more languages; a null or single-entry list
        // gives false.
        return getLanguages() != null && getLanguages().size() >= 2;
    }

    public LanguageSelectorUiModel createLanguageSelectorUiModel(Action1<Integer> selectedAction) {
        return new LanguageSelectorUiModel(getLanguageNames(), getDefaultPosition(), selectedAction);
    }

    public LanguageUiModel getLanguageUiModel(int languageItemPosition) {
        try {
            // The index comes from the selector, whose names were built from getUiModels in this
            // same order. A negative or too-large index is logged and yields null.
            return getUiModels().get(languageItemPosition);
        } catch (IndexOutOfBoundsException ex) {
            AxisLogger.instance().e(TAG, "Language Ui model is not found", ex);
        }
        return null;
    }

    private List<Language> getLanguages() {
        return configActions.getLanguages();
    }

    private int getDefaultPosition() {
        for (LanguageUiModel languageUiModel : getUiModels()) {
            if (StringUtils.isEqual(languageUiModel.getCode(), getCurrentLanguageCode())) {
                return getUiModels().indexOf(languageUiModel);
            }
        }
        // With no code match, including an empty list, the first language is preselected.
        return 0;
    }

    private List<String> getLanguageNames() {
        List<String> languageNames = new ArrayList<>();
        // The stream path runs only on API 24 and up; both branches produce the same names in the
        // same order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            languageNames = getUiModels()
                    .stream()
                    .map(LanguageUiModel::getName)
                    .collect(Collectors.toList());
        } else {
            for (LanguageUiModel languageUiModel : getUiModels()) {
                languageNames.add(languageUiModel.getName());
            }
        }
        return languageNames;
    }

    private List<LanguageUiModel> getUiModels() {
        List<LanguageUiModel> uiModelList = new ArrayList<>();
        if (getLanguages() == null || getLanguages().isEmpty()) {
            return uiModelList;
        }

        for (Language language : getLanguages()) {
            // The label is used unless StringUtils.isNull rejects it, in which case the title is
            // used. For example, a null label with the title French gives French.
            uiModelList.add(new LanguageUiModel(
                    !StringUtils.isNull(language.getLabel())
                            ? language.getLabel() : language.getTitle(), language.getCode()));
        }
        return uiModelList;
    }
}
