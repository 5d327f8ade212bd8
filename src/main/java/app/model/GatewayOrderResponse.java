package app.model;

/**
 * The gateway's create-order reply, as registered with JsonBuilder. The reply itself is read as a
 * JSON object.
 */
public class GatewayOrderResponse {
}
