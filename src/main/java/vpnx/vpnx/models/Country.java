/*
 * Enumerates the countries whose names are stored as the selected VPN server.
 */
package vpnx.vpnx.models;

public enum Country {
    UNITED_STATES, ENGLAND, NETHERLANDS, CANADA, GERMANY, INDIA, SINGAPORE
}
