package order;

/** The state an order details binding (OrderDetailsBaseBinding) carries. */
public class DetailsState {
}
