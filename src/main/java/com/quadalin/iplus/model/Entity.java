/*
 * Marker interface with no methods, implemented by Activity, Component, Message, Offer and
 * Payment.
 */
package com.quadalin.iplus.model;

public interface Entity {

}
