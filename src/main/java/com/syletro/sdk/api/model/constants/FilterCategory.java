/*
 * Gives each filter category a lowercase key, e.g. UI has "ui".
 */
package com.syletro.sdk.api.model.constants;

public enum FilterCategory {
    UI("ui"), PRIVILEGE("privilege");

    public String key;

    FilterCategory(String key) {
        this.key = key;
    }
}
