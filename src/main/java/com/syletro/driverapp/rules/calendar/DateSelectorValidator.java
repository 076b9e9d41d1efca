/*
 * Lets the Material date picker enable only the days an EditSelector accepts. Each picker day is
 * turned into a local calendar before the selector checks it. The validator is Parcelable, so the
 * picker can save and restore it; only the selector is written and read back.
 */
package com.syletro.driverapp.rules.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.datepicker.CalendarConstraints;
import com.syletro.driverapp.rules.EditSelector;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class DateSelectorValidator implements CalendarConstraints.DateValidator {

    private final EditSelector state;

    public DateSelectorValidator(EditSelector state) {
        this.state = state;
    }

    @Override
    public boolean isValid(long day) {
        // The picker passes the day as a millisecond value, which MaterialCalendarUtil converts
        // before it is wrapped in a Date for the selector.
        Calendar calendar = MaterialCalendarUtil.INSTANCE.getLocalCalendarFromSelection(day);

        return state.isDayValid(new Date(calendar.getTimeInMillis()));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the selector is written, and createFromParcel reads it back the same way; the cast
        // there requires EditSelector to be Serializable.
        parcel.writeSerializable(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DateSelectorValidator)) {
            return false;
        } else {
            DateSelectorValidator validator = (DateSelectorValidator) o;
            // Compares the selectors by reference identity, not by EditSelector.equals.
            return this.state == validator.state;
        }
    }

    @Override
    public int hashCode() {
        // Same-reference selectors give the same hash, which keeps hashCode consistent with
        // equals.
        return Arrays.hashCode(new Object[]{this.state});
    }

    public static final Parcelable.Creator<DateSelectorValidator> CREATOR =
            new Parcelable.Creator<DateSelectorValidator>() {
                @Override
                public DateSelectorValidator createFromParcel(Parcel source) {
                    return new DateSelectorValidator((EditSelector) source.readSerializable());
                }

                @Override
                public DateSelectorValidator[] newArray(int size) {
                    return new DateSelectorValidator[size];
                }
            };
}
