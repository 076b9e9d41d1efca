// Stand-in for the creditcarddesign library (com.github.cooltechworks:creditcarddesign), which no
// registry here serves: the card number field.
package com.cooltechworks.creditcarddesign;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class CardNumberEditText extends AppCompatEditText {
    public CardNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
