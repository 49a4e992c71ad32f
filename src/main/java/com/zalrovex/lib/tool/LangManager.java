/*
 * Returns the default locale's language as a lowercase two-letter code, computed on the first call
 * and cached after that.
 */
package com.zalrovex.lib.tool;

import java.util.Locale;

public class LangManager {

    private static String _lang = null;

    public static String lang() {
        if (_lang == null) {
            _lang = Locale.getDefault().getLanguage().substring(0, 2).toLowerCase();
        }
        return _lang;
    }
}
