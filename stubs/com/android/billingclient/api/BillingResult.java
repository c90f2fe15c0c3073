// Stand-in for Play Billing's BillingResult: a response code and a debug message.
package com.android.billingclient.api;

/** The outcome of a billing call: a {@link BillingClient.BillingResponseCode} and a message. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** Starts a result; the code defaults to OK and the message to empty. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{code=" + responseCode + ", message=" + debugMessage + "}";
    }

    /** Builds a {@link BillingResult}. */
    public static final class Builder {
        private int responseCode = BillingClient.BillingResponseCode.OK;
        private String debugMessage = "";

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage == null ? "" : debugMessage;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }
    }
}
