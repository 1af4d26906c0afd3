/*
 * Event carrying the date of birth a user just chose, as a Date.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

import java.util.Date;

public class DateOfBirthSelectedStarted extends EventBase {
    private Date dateOfBirth;

    public DateOfBirthSelectedStarted(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }
    
    public Date getDateOfBirth() {
        return dateOfBirth;
    }
}
