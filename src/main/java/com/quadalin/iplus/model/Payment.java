/*
 * Models a payment that fromJson fills, keeping the raw amount and date alongside their display
 * text and mapping state through PaymentState.
 */
package com.quadalin.iplus.model;

import org.json.JSONObject;

import com.quadalin.iplus.util.DateUtils;
import com.quadalin.iplus.util.StringUtil;

public class Payment implements Entity {

    public double amount;
    public String amountText;
    public String campaignName;
    public String componentType;
    public String id;
    public String paymentDate;
    public String paymentDateText;
    public PaymentState state;
    public String offerId;

    public Payment() {

    }

    public void fromJson(JSONObject json) {

        id = StringUtil.optNonEmptyString(json, "id");
        offerId = StringUtil.optNonEmptyString(json, "offer_id");
        amount = json.optDouble("amount");
        // amount stays numeric so PaymentSummary can add it to totalPaid; amountText is only its
        // display form.
        amountText = StringUtil.formatCurrency(amount);
        campaignName = StringUtil.optNonEmptyString(json, "campaign_name");
        paymentDate = StringUtil.optNonEmptyString(json, "payment_date");
        // The raw payment_date is kept and also formatted for display.
        paymentDateText = DateUtils.formatPaymentDate(paymentDate);
        componentType = StringUtil.optNonEmptyString(json, "offer_component_type");
        state = PaymentState.fromApiState(StringUtil.optNonEmptyString(json, "state"));
    }
}
