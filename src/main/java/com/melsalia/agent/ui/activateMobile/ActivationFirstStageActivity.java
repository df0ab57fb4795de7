/*
 * Runs the first activation screen, where the user picks the app language from a spinner of
 * supported languages. The saved language is preselected. When the user picks a different entry,
 * the language code and id are stored in PreferenceStore, the locale is applied and the activity
 * relaunches itself so its text is reloaded. The next button opens ActivationSecondActivity.
 */
package com.melsalia.agent.ui.activateMobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jo.zain.agent.R;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.common.AppUtils;

public class ActivationFirstStageActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.tv_welcomeMessage)
    TextView             tvWelcomeMessage;
    @BindView(R.id.tv_selectLang)
    TextView             tvSelectLang;
    @BindView(R.id.tv_versionLabel)
    TextView             versionLabel;
    @BindView(R.id.spn_availableLanguages)
    Spinner              spnAvailableLanguages;
    @BindView(R.id.toolbar)
    Toolbar              toolbar;
    String[]             languageNames;
    /**
     * Spinner entries are matched against this label, ignoring case, to decide between English and
     * Arabic.
     */
    private static String englishLabel = "English";
    private static String arabicLabel  = "عربي";
    /**
     * These spinner positions assume the string array lists English first and Arabic second.
     */
    private static int    englishIndex = 0;
    private static int    arabicIndex  = 1;
    private String        languageCode;
    private int           languageId;
    PreferenceStore       prefs;
    /**
     * Counts onItemSelected calls so the one triggered by the initial setSelection can be ignored.
     */
    private int           selectionCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_first_stage);
        ButterKnife.bind(this);
        prefs = PreferenceStore.getInstance(this);
        languageNames = getResources().getStringArray(R.array.supported_languages_array);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.row_spinner_item, languageNames);
        spnAvailableLanguages.setAdapter(adapter);
        languageCode = prefs.getLanguage();
        languageId = prefs.getLanguageCode();
        spnAvailableLanguages.setSelection(getSelectedLanguageIndex());
        spnAvailableLanguages.setOnItemSelectedListener(this);
        versionLabel.setText(String.format(getString(R.string.splashCopyright), "1.1"));
    }

    private int getSelectedLanguageIndex() {
        // Any stored code other than "ar" (case ignored) selects the English position 0.
        return (languageCode.equalsIgnoreCase("ar")) ? arabicIndex : englishIndex;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // the first callback comes from the initial setSelection, not from the user
        selectionCount++;
        // A relaunched instance starts again at 0, so its own preselection is also skipped and
        // does not loop into another restart.
        if (selectionCount > 1)
            selectLanguage(position);
    }

    private void selectLanguage(int spinnerPosition) {
        // Any entry that is not the English label is treated as Arabic. English maps to ("en", 1)
        // and anything else to ("ar", 3).
        if (languageNames[spinnerPosition].equalsIgnoreCase(englishLabel)) {
            languageCode = "en";
            languageId = 1;
        } else {
            languageCode = "ar";
            languageId = 3;
        }
        saveLanguage(languageCode, languageId);
    }

    private void saveLanguage(String languageCode, int id) {
        // Stored under the keys "lang" and "langCode" before the locale is applied and the screen
        // restarts.
        prefs.saveString("lang", languageCode);
        prefs.saveInt("langCode", id);
        AppUtils.setLocale(languageCode, this);
        restartActivity();
    }

    public void restartActivity() {
        // Relaunches with the intent that started this activity and finishes this instance, so the
        // screen is built again under the new locale.
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick(R.id.imgbtn_next)
    void onImgbtnNextClick() {
        startActivity(new Intent(ActivationFirstStageActivity.this, ActivationSecondActivity.class));
    }
}
