package cz.calvalor.pef.smartmigration.utils;

import java.util.Locale;

import cz.calvalor.pef.smartmigration.SMApplication;
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager;

/**
 * Language codes of the app's languages, as used in stored data and in the server's localized
 * attributes.
 */
public class LanguageUtils {

    public static final String ENGLISH = "en";
    public static final String RUSSIAN = "ru";
    public static final String UKRAINE = "uk";

    /**
     * The language chosen in the app, or the device language while none is stored.
     */
    public String getLanguage() {
        return new SharedPreferencesManager().getLanguage(SMApplication.Companion.getAppContext());
    }

    /**
     * The device's language when it is one of the app's languages, otherwise English.
     */
    public String getDeviceLanguage() {
        String language = Locale.getDefault().getLanguage();
        if (RUSSIAN.equals(language) || UKRAINE.equals(language)) {
            return language;
        }
        return ENGLISH;
    }
}
