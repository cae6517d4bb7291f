package com.pelnetec.paywizp.rummypaywizp.model;

/**
 * One payment gateway of get_payment_gateway_details.php. AddCashFragment declares a list of these
 * but reads the gateways straight from the JSON, so no field is used.
 */
public class PaymentGatewayItem {
}
