// Stand-in for the creditcarddesign library (com.github.cooltechworks:creditcarddesign), which no
// registry here serves: a plain card preview showing number, holder and expiry (the CVV stays hidden).
package com.cooltechworks.creditcarddesign;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

public class CreditCardView extends AppCompatTextView {
    private LiveData<String> number, holder, expiry;

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardNumberLive(LiveData<String> value) { number = value; refresh(); }

    public void setCardHolderNameLive(LiveData<String> value) { holder = value; refresh(); }

    public void setCardExpiryLive(LiveData<String> value) { expiry = value; refresh(); }

    public void setCVVLive(LiveData<String> value) { }

    private void refresh() {
        setText(CreditCardUtils.handleCardNumber(valueOf(number)).replace(" - ", " ")
                + "\n" + valueOf(holder) + "\n" + valueOf(expiry));
    }

    private static String valueOf(LiveData<String> live) {
        String value = live == null ? null : live.getValue();
        return value == null ? "" : value;
    }
}
