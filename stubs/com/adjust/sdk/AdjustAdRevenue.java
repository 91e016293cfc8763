// Stand-in for Adjust's AdjustAdRevenue: holds the ad revenue source, amount and currency the app reports.
package com.adjust.sdk;

public class AdjustAdRevenue {
    private final String source;
    private Double revenue;
    private String currency;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(Double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    String getSource() {
        return source;
    }

    Double getRevenue() {
        return revenue;
    }

    String getCurrency() {
        return currency;
    }
}
