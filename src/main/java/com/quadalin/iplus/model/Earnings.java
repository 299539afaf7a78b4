/*
 * Holds a raw list of payments and a total earned amount.
 */
package com.quadalin.iplus.model;

import java.util.ArrayList;
import java.util.List;

public class Earnings {

    public List payments = new ArrayList();
    public double totalEarned;

    public Earnings() {

    }
}
