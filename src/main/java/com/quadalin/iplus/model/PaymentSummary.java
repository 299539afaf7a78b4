/*
 * Groups payments under one period and sums the paid amounts.
 */
package com.quadalin.iplus.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.quadalin.iplus.util.DateUtils;

public class PaymentSummary {

    public Date periodDate;
    public String periodLabel;
    public List payments = new ArrayList();
    public double totalPaid;

    public PaymentSummary(String periodDate) {
        this.periodDate = DateUtils.parseDate(periodDate);
        this.periodLabel = DateUtils.formatPeriodLabel(periodDate);
    }

    /**
     * Every payment is kept, but only PAID ones add to totalPaid; a paid 10.0 and a pending 5.0
     * give totalPaid 10.0 with two payments listed.
     */
    public void addPayment(Payment payment) {

        if(payment.state == PaymentState.PAID) {
            totalPaid += payment.amount;
        }

        payments.add(payment);
    }

}
