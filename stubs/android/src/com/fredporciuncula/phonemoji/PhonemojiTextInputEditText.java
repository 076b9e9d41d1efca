// Stand-in for the phonemoji library (com.fredporciuncula:phonemoji), which no registry here serves:
// a text field for an international phone number in E.164 form (+ and 7 to 15 digits).
package com.fredporciuncula.phonemoji;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.textfield.TextInputEditText;

public class PhonemojiTextInputEditText extends TextInputEditText {
    private String regionCode = "";

    public PhonemojiTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode == null ? "" : regionCode.toUpperCase();
    }

    public void setInternationalPhoneNumber(String number) {
        if (number == null || !number.startsWith("+")) {
            throw new IllegalArgumentException("Not an international number: " + number);
        }
        setText(number);
    }

    public boolean isTextValidInternationalPhoneNumber() {
        CharSequence text = getText();
        return text != null && text.toString().replaceAll("[\\s-]", "").matches("\\+[1-9]\\d{6,14}");
    }
}
