/*
 * Lets the user choose English or Arabic from a spinner and, on OK, saves the choice and restarts
 * SettingsActivity in a fresh task. onCreateView seeds languageCode and langId from prefs and
 * selects the matching row, and each spinner selection then overwrites both values through
 * updateSelection. onOkayClick saves whatever pair is current, so if no selection callback has
 * run, the values read from prefs are saved back unchanged.
 */
package com.melsalia.agent.ui.changeLanguage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jo.zain.agent.R;
import com.melsalia.agent.BaseDialogFragment;
import com.melsalia.agent.storage.PreferenceStore;
import com.melsalia.agent.ui.common.AppUtils;
import com.melsalia.agent.ui.settings.SettingsActivity;

public class ChangeLanguageDialog extends BaseDialogFragment implements AdapterView.OnItemSelectedListener {
    private static String englishLabel = "English";
    private static String arabicLabel = "عربي";
    /**
     * getSelectedPosition returns these as spinner rows, so they must match the order of
     * supported_languages_array.
     */
    private static int englishPosition = 0, arabicPosition = 1;


    @BindView(R.id.LanguageSpinner)
    Spinner languageSpinner;
    @BindView(R.id.btn_okay)
    Button okayButton;

    PreferenceStore prefs;

    String[] languageNames;
    private String languageCode;
    /**
     * Numeric id saved under "langCode": updateSelection sets 1 for English and 3 for anything
     * else.
     */
    private int langId;


    @OnClick(R.id.btn_okay)
    public void onOkayClick(View view) {
        if (getDialog() != null){
            getDialog().dismiss();
            getDialog().cancel();
        }
        // Runs before restartSettings, so the prefs and the locale are updated before the activity
        // is recreated.
        saveLanguage(languageCode, langId);
        restartSettings();
    }

    public void restartSettings() {
        if (isReady()) {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so the
            // new SettingsActivity becomes its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().finish();
            startActivity(intent);
        }
    }

    private void saveLanguage(String language, int langCode) {
        if(isReady()) {
            prefs.saveString("lang", language);
            prefs.saveInt("langCode", langCode);
            AppUtils.setLocale(language, getActivity());
        }
    }

    @Override
    public boolean isReady() {
        return this.isAdded();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_language_dialog, container, false);
        ButterKnife.bind(this, view);
        prefs = PreferenceStore.getInstance(getActivity());

        languageNames = getResources().getStringArray(R.array.supported_languages_array);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),  R.layout.row_spinner_item,languageNames);
         languageSpinner   .setAdapter(spinnerArrayAdapter);
        languageSpinner.setOnItemSelectedListener(this);

        languageCode = prefs.getLanguage();
        langId = prefs.getLanguageCode();

        languageSpinner.setSelection(getSelectedPosition());

        return view;
    }

    private int getSelectedPosition(){
        // Only "ar", in any letter case, selects the Arabic row; any other code, including "en",
        // falls back to the English row.
        return languageCode.equalsIgnoreCase("ar") ? arabicPosition : englishPosition;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        updateSelection(position);

    }
    /**
     * A row whose label equals "English", ignoring case, maps to "en" and 1, and every other row
     * maps to "ar" and 3. For example, choosing row 1 when row 0 is "English" gives "ar" and 3.
     */
    private void updateSelection(int index){
        if (languageNames[index].equalsIgnoreCase(englishLabel)) {
            languageCode =  "en";
            langId = 1;
        } else {
            languageCode =  "ar";
            langId = 3;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
