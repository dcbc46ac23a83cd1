package offers;

import org.json.JSONObject;

import di.Binding;

/**
 * The plan a subscription offer moves to, read from its JSON; and, built from a request graph's
 * bindings, the binding that gives that graph's result.
 */
public class TransitionPlanDetails implements Binding {
    public final String productId;
    public final String basePlanId;
    public final String offerId;
    private final Object[] inputs;

    public TransitionPlanDetails(JSONObject object) {
        productId = object.optString("productId");
        basePlanId = object.optString("basePlanId");
        String offer = object.optString("offerId");
        offerId = offer.isEmpty() ? null : offer;
        inputs = null;
    }

    public TransitionPlanDetails(Object factory, Binding storage, Binding context, Binding executor, Object params,
            Binding response) {
        productId = basePlanId = offerId = null;
        inputs = new Object[] {factory, storage, context, executor, params, response};
    }

    /** The graph's result: each input, with bindings asked for their object. */
    @Override
    public Object get() {
        if (inputs == null) {
            return this;
        }
        Object[] result = new Object[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            result[i] = inputs[i] instanceof Binding ? ((Binding) inputs[i]).get() : inputs[i];
        }
        return result;
    }
}
