package com.google.ads.consent;

/**
 * Stand-in for the consent library's status, which is not served here: only the values that the
 * app names.
 */
public enum ConsentStatus {
    /**
     * The real library's enum also has NON_PERSONALIZED.
     */
    PERSONALIZED,
    UNKNOWN
}
