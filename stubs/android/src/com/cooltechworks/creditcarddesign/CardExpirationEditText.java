// Stand-in for the creditcarddesign library (com.github.cooltechworks:creditcarddesign), which no
// registry here serves: the card expiry (MM/YY) field.
package com.cooltechworks.creditcarddesign;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class CardExpirationEditText extends AppCompatEditText {
    public CardExpirationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
