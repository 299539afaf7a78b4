/*
 * Builds model objects from the JSON the API returns, choosing the model type by FeedCategory.
 * Offers and components are also stored by id in two maps on the single instance. Parsing the same
 * id again replaces the stored object, so a lookup returns the newest copy. Payments can also be
 * grouped into per-month summaries that add up to an Earnings total.
 */
package com.quadalin.iplus.manager;

import com.quadalin.iplus.model.Activity;
import com.quadalin.iplus.model.Component;
import com.quadalin.iplus.model.Earnings;
import com.quadalin.iplus.model.Entity;
import com.quadalin.iplus.model.FeedCategory;
import com.quadalin.iplus.model.Message;
import com.quadalin.iplus.model.NamedContent;
import com.quadalin.iplus.model.Offer;
import com.quadalin.iplus.model.Payment;
import com.quadalin.iplus.model.PaymentSummary;
import com.quadalin.iplus.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns API JSON into models by FeedCategory. The offers and components it parses are kept, so
 * screens opened with only an id find the same objects the lists show, until clear().
 */
public class ApiResponseParser {

    private static ApiResponseParser instance;
    /**
     * Keyed by the id each model read from its JSON; entries stay until clear().
     */
    private Map<String, Offer> offers = new HashMap<>();
    private Map<String, Component> components = new HashMap<>();

    private ApiResponseParser() {
    }

    public static ApiResponseParser getInstance() {
        if (instance == null) {
            instance = new ApiResponseParser();
        }
        return instance;
    }

    /**
     * Any category other than the four named cases, PAYMENT included, falls to default and builds
     * a Payment. Only COMPONENT and OFFER results are cached.
     */
    public Entity parse(JSONObject json, FeedCategory category) {
        switch (category) {
            case ACTIVITY:
                Activity activity = new Activity();
                activity.fromJson(json);
                return activity;
            case COMPONENT:
                Component component = new Component();
                component.fromJson(json);
                // Stored after fromJson so the key is the parsed id; an existing entry with that
                // id is overwritten.
                components.put(component.id, component);
                return component;
            case MESSAGES:
                Message message = new Message();
                message.fromJson(json);
                return message;
            case OFFER:
                Offer offer = new Offer();
                offer.fromJson(json);
                offers.put(offer.id, offer);
                return offer;
            default:
                Payment payment = new Payment();
                payment.fromJson(json);
                return payment;
        }
    }

    /**
     * Keeps the order of the array.
     */
    public List parseFeeds(JSONArray json, FeedCategory category) {
        ArrayList<Entity> entities = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            // A non-object element gives null from optJSONObject, and that null is passed on to
            // the model's fromJson.
            entities.add(parse(json.optJSONObject(i), category));
        }
        return entities;
    }

    /**
     * Groups the payments into one PaymentSummary per month, in the order the months first
     * appear. totalEarned sums what each period paid.
     */
    public Earnings parseEarnings(JSONArray json) {
        Earnings earnings = new Earnings();
        // Keyed by the label text, so payments with equal labels share one summary. Insertion
        // order is kept. For example, payments labelled March, February, March give two summaries,
        // March first with two payments, then February.
        Map<String, PaymentSummary> periods = new LinkedHashMap<>();

        for (Object entity : parseFeeds(json, FeedCategory.PAYMENT)) {
            Payment payment = (Payment) entity;
            String period = DateUtils.formatPeriodLabel(payment.paymentDate);
            PaymentSummary summary = periods.get(period);
            if (summary == null) {
                // The summary is built from the first payment seen for that label.
                summary = new PaymentSummary(payment.paymentDate);
                periods.put(period, summary);
            }
            summary.addPayment(payment);
        }

        for (PaymentSummary summary : periods.values()) {
            earnings.payments.add(summary);
            // Added only after every payment is placed, so each summary's totalPaid is final when
            // it is summed.
            earnings.totalEarned += summary.totalPaid;
        }
        return earnings;
    }

    public List parseNamedContents(JSONArray json) {
        List<NamedContent> contents = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            contents.add(new NamedContent(json.optJSONObject(i)));
        }
        return contents;
    }

    /**
     * Returns null for an id not parsed since the last clear().
     */
    public Offer findOffer(String id) {
        return offers.get(id);
    }

    public Component findComponent(String id) {
        return components.get(id);
    }

    /**
     * After this, screens that look up an earlier id get null.
     */
    public void clear() {
        offers.clear();
        components.clear();
    }
}
