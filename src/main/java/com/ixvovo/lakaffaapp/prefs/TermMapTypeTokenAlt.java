package com.ixvovo.lakaffaapp.prefs;

import com.ixvovo.mmrmtermapi.model.TermBean;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class TermMapTypeTokenAlt extends TypeToken<Map<String, ? extends TermBean>> {
    TermMapTypeTokenAlt() {
    }
}
